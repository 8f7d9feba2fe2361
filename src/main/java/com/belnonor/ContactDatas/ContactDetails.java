package com.belnonor.ContactDatas;

public class ContactDetails {
}
