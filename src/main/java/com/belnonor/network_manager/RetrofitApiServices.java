/*
 * Declares the app's server calls as a Retrofit service interface. Each method maps to one path
 * and turns its arguments into query values, multipart parts, url-encoded form fields or a Cookie
 * header. Each returns a Call whose body is parsed into the named entity class. Nothing is sent
 * until a caller runs the Call with execute or enqueue, and a Call can run only once, so a retry
 * needs a fresh call or a clone. Every method except the three form posts sends an skey query or
 * part; those three send only a caller-built field map.
 */
package com.belnonor.network_manager;

import com.belnonor.NotificationActivity.Entity.NotificationEntity;
import com.belnonor.network_manager.entities.ad_dialog.AdDialogEntity;
import com.belnonor.network_manager.entities.addFav.GetAddAgendaFav;
import com.belnonor.network_manager.entities.add_feed.AddFeedDatas;
import com.belnonor.network_manager.entities.app_setting.AppSettingEntity;
import com.belnonor.network_manager.entities.appstyle.GetAppStyle;
import com.belnonor.network_manager.entities.blockApp.BlockAppDatas;
import com.belnonor.network_manager.entities.chat_user.ChatUserEntity;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.eventCal.EventCalEntity;
import com.belnonor.network_manager.entities.getAllMeetingDates.GetAllMeetingDates;
import com.belnonor.network_manager.entities.getAllMeetingPoints.GetAllMeetingPoints;
import com.belnonor.network_manager.entities.getAllMeetingSlots.GetAllMeetingSlots;
import com.belnonor.network_manager.entities.getAllPendingRequest.GetAllPendingRequest;
import com.belnonor.network_manager.entities.getEventReview.GetEventReviewEntity;
import com.belnonor.network_manager.entities.getFavAgenda.GetFavAgenda;
import com.belnonor.network_manager.entities.getMyAllMeetings.GetMyAllMeetings;
import com.belnonor.network_manager.entities.getMyBadge.GetBadgeCollection;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEvent;
import com.belnonor.network_manager.entities.getUserInfo.GetUserInfo;
import com.belnonor.network_manager.entities.getUserbyFriend.GetUserByFriend;
import com.belnonor.network_manager.entities.get_BookingHistory.GetBookingHistoryEntity;
import com.belnonor.network_manager.entities.get_Events.GetEventsEntity;
import com.belnonor.network_manager.entities.get_SingleEvent.GetSingleEventEntity;
import com.belnonor.network_manager.entities.get_announcement.GetAnnouncement;
import com.belnonor.network_manager.entities.get_cards.GetCardRespEntity;
import com.belnonor.network_manager.entities.get_feed.GetFeed;
import com.belnonor.network_manager.entities.get_iam_attening.GetIAmAttending;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.network_manager.entities.like_feed.LikeFeed;
import com.belnonor.network_manager.entities.like_feed.ReportFeed;
import com.belnonor.network_manager.entities.like_feed.UnLikeFeed;
import com.belnonor.network_manager.entities.peopleAroundNew.PeopleAroundEntity;
import com.belnonor.network_manager.entities.peopleAroundSingle.GetPeopleAroundSingleEntity;
import com.belnonor.network_manager.entities.ticketingAPI.AddtoCart;
import com.belnonor.network_manager.entities.ticketingAPI.CapturePaymentDatas;
import com.belnonor.network_manager.entities.ticketingAPI.SavePrimaryDataAPI;
import com.belnonor.network_manager.entities.update_user.UpdateUserEntity;
import com.belnonor.network_manager.entities.url_info.URLInfoDatas;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitApiServices
{
    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's own path rather
     * than the host root; the base URL must end in a slash for that to work. Any argument passed
     * as null is left out of the query string instead of being sent empty.
     */
    @GET("bio/getalleventsnew")
    Call<GetEventsEntity> getEvents(@Query("skey") String skey,
                                    @Query("user_id") String user_id,
                                    @Query("lat") String lat,
                                    @Query("lon") String lon,
                                    @Query("more_events") String more_events);

    /**
     * Uses the same path and the same five queries as getSingleeventNew; the two differ only in
     * the class the JSON body is parsed into, so one response shape has two mappings to keep in
     * step.
     */
    @GET("bio/single_event_new")
    Call<GetSingleEventEntity> getSingleEvent(@Query("skey") String skey,
                                              @Query("user_id") String user_id,
                                              @Query("event_id") String event_id,
                                              @Query("lat") String lat,
                                              @Query("lon") String lon);

    /**
     * Parses the single_event_new response into GetSingleEventNew rather than
     * GetSingleEventEntity.
     */
    @GET("bio/single_event_new")
    Call<GetSingleEventNew> getSingleeventNew(@Query("skey") String skey,
                                              @Query("user_id") String user_id,
                                              @Query("event_id") String event_id,
                                              @Query("lat") String lat,
                                              @Query("lon") String lon);

    /**
     * Retrofit percent-encodes query values, so the url argument should be passed raw; a
     * pre-encoded value would be encoded a second time.
     */
    @GET("bio/geturlinfo")
    Call<URLInfoDatas> getUrlInfo(@Query("skey") String skey,
                                  @Query("url") String url);

    /**
     * Unlike most event calls here, it is keyed by event_id alone, with no user_id.
     */
    @GET("userbio/get_announcements")
    Call<GetAnnouncement> getAnnouncement(@Query("skey") String skey,
                                          @Query("event_id") String event_id);

    /**
     * The user argument goes out under the query key my_id, not user_id, as in pushCard; the key
     * must match what the server reads.
     */
    @GET("bio/get_cards")
    Call<GetCardRespEntity> getCards(@Query("skey") String skey,
                                     @Query("my_id") String my_id);

    /**
     * Shares the frontdata path with getPeopleAround: this variant sends keyword and no event_id,
     * the other sends event_id and no keyword. page_number is a String, so any paging arithmetic
     * happens in the caller before the call.
     */
    @GET("bio/frontdata")
    Call<PeopleAroundEntity> searchPeopleAround(@Query("skey") String skey,
                                                @Query("user_id") String user_id,
                                                @Query("page_number") String page_number,
                                                @Query("lat") String lat,
                                                @Query("lon") String lon,
                                                @Query("keyword") String keyword);

    /**
     * Event-scoped variant of searchPeopleAround on the same path and with the same paging values.
     */
    @GET("bio/frontdata")
    Call<PeopleAroundEntity> getPeopleAround(@Query("skey") String skey,
                                             @Query("user_id") String user_id,
                                             @Query("page_number") String page_number,
                                             @Query("lat") String lat,
                                             @Query("lon") String lon,
                                             @Query("event_id") String event_id);

    /**
     * Chat users come back for one user_id, with no event scope.
     */
    @GET("bio/chatusers")
    Call<ChatUserEntity> getChatList(@Query("skey") String skey,
                                     @Query("user_id") String user_id);

    @GET("bio/notification_all")
    Call<NotificationEntity> getAllNotification(@Query("skey") String skey,
                                                @Query("user_id") String user_id);

    /**
     * Calendar entries are requested per user only; no event_id or date range is sent.
     */
    @GET("bio/getusersallevents")
    Call<EventCalEntity> getAllCalendarEvents(@Query("skey") String skey,
                                              @Query("user_id") String user_id);

    /**
     * Reads favourites for one user within one event, the same scope that addAgendaFav and
     * removeFavAgenda take.
     */
    @GET("bio/my_fav_agenda")
    Call<GetFavAgenda> getAllFavAgenda(@Query("skey") String skey,
                                       @Query("user_id") String user_id,
                                       @Query("event_id") String event_id);

    @GET("userbio/get_userinfo")
    Call<GetUserInfo> getUserInfo(@Query("skey") String skey,
                                  @Query("user_id") String user_id);

    /**
     * Sends a GET to the same update_user path that the four upload methods POST to as multipart.
     * Skills and tags travel as percent-encoded query values, so long lists lengthen the URL;
     * edited is passed through as given.
     */
    @GET("userbio/update_user")
    Call<UpdateUserEntity> updateSkillsHobbies(@Query("skey") String skey,
                                               @Query("user_id") String user_id,
                                               @Query("skills") String skills,
                                               @Query("tags") String tags,
                                               @Query("edited") String edited);

    /**
     * The part name ends the quoted name early and appends a filename attribute, so the
     * Content-Disposition header Retrofit writes marks this part as a file named brochure. The
     * caller builds each RequestBody, including its media type, and the text values must also be
     * wrapped as RequestBody.
     */
    @Multipart
    @POST("userbio/update_user")
    Call<UpdateUserEntity> uploadDocsBrochure(@Part("skey") RequestBody skey ,
                                              @Part("user_id") RequestBody user_id,
                                              @Part("brochure\"; filename=\"brochure\" ") RequestBody Brochure);

    /**
     * Same upload pattern as uploadDocsBrochure, with the file sent under the offer part.
     */
    @Multipart
    @POST("userbio/update_user")
    Call<UpdateUserEntity> uploadDocsOffers(@Part("skey") RequestBody skey ,
                                            @Part("user_id") RequestBody user_id,
                                            @Part("offer\"; filename=\"offer\" ") RequestBody Offer);

    /**
     * Same upload pattern as uploadDocsBrochure, with the file sent under the resume part.
     */
    @Multipart
    @POST("userbio/update_user")
    Call<UpdateUserEntity> uploadDocsResume(@Part("skey") RequestBody skey ,
                                            @Part("user_id") RequestBody user_id,
                                            @Part("resume\"; filename=\"resume\" ") RequestBody Resume);

    /**
     * Same upload pattern as uploadDocsBrochure, with the file sent under the proposal part.
     */
    @Multipart
    @POST("userbio/update_user")
    Call<UpdateUserEntity> uploadDocsProposal(@Part("skey") RequestBody skey ,
                                              @Part("user_id") RequestBody user_id,
                                              @Part("proposal\"; filename=\"proposal\" ") RequestBody Proposal);


    /**
     * remove_type is passed through unchecked; the client enforces no fixed set of values.
     */
    @GET("userbio/removeuserfiles")
    Call<SendChat> removeDoc(@Query("skey") String skey,
                             @Query("user_id") String user_id,
                             @Query("remove_type") String remove_type);

    /**
     * Sends the whole agenda entry (name, about, time, date, location, category) as query values,
     * so every field is percent-encoded into the URL; a null field is dropped from the query
     * rather than sent as an empty string.
     */
    @GET("bio/make_fav_agenda")
    Call<GetAddAgendaFav> addAgendaFav(@Query("skey") String skey,
                                       @Query("user_id") String user_id,
                                       @Query("event_id") String event_id,
                                       @Query("fulldate") String fulldate,
                                       @Query("name") String name,
                                       @Query("about") String about,
                                       @Query("agenda_time") String agenda_time,
                                       @Query("agenda_date") String agenda_date,
                                       @Query("location") String location,
                                       @Query("cat") String cat);

    /**
     * Takes both event_id and an item id, and the reply is parsed into SendChat, the response
     * class shared by many calls here.
     */
    @GET("bio/remove_fav_agenda")
    Call<SendChat> removeFavAgenda(@Query("skey") String skey,
                                   @Query("user_id") String user_id,
                                   @Query("event_id") String event_id,
                                   @Query("id") String id);

    /**
     * Booking values chain: getAllMeetingPoints needs a date, getAllMeetingSlots needs a date and
     * point_id, and setNewMeeting needs date_slot, time_slot and point_id, so a booking flow must
     * obtain each before it can make the next call.
     */
    @GET("bio/meeting_dates")
    Call<GetAllMeetingDates> getAllMeetingDates(@Query("skey") String skey,
                                                @Query("event_id") String event_id);


    /**
     * Slots depend on both user_id and friend_id as well as the chosen date and point_id.
     */
    @GET("bio/meeting_time_slots")
    Call<GetAllMeetingSlots> getAllMeetingSlots(@Query("skey") String skey,
                                                @Query("event_id") String event_id,
                                                @Query("user_id") String user_id,
                                                @Query("friend_id") String friend_id,
                                                @Query("meeting_date") String meeting_date,
                                                @Query("point_id") String point_id);

    /**
     * Sends fcm_key next to skey, as nine other methods here do; message is free text and is
     * percent-encoded into the query.
     */
    @GET("bio/set_meeting")
    Call<SendChat> setNewMeeting(@Query("skey") String skey,
                                 @Query("fcm_key") String fcm_key,
                                 @Query("event_id") String event_id,
                                 @Query("user_id") String user_id,
                                 @Query("friend_id") String friend_id,
                                 @Query("message") String message,
                                 @Query("date_slot") String date_slot,
                                 @Query("time_slot") String time_slot,
                                 @Query("point_id") String point_id);

    /**
     * Lists fcm_key before skey; Retrofit adds queries in parameter order, so the URL order
     * changes but the server sees the same keys.
     */
    @GET("bio/save_card")
    Call<SendChat> pushCard(@Query("fcm_key") String fcm_key,
                                 @Query("skey") String skey,
                                 @Query("card_id") String card_id,
                                 @Query("my_id") String my_id);

    /**
     * Identifies the request only by user_id and friend_id, with no meeting id, unlike
     * rescheduleMeeting, which also sends meeting_id.
     */
    @GET("bio/reject_meeting")
    Call<SendChat> rejectMeetingRequest(@Query("skey") String skey,
                                 @Query("fcm_key") String fcm_key,
                                 @Query("user_id") String user_id,
                                 @Query("friend_id") String friend_id);

    /**
     * Carries a full new slot (date_slot, time_slot, point_id) with meeting_id, the same slot
     * values that setNewMeeting sends.
     */
    @GET("bio/reschedule_meeting")
    Call<SendChat> rescheduleMeeting(@Query("skey") String skey,
                                 @Query("fcm_key") String fcm_key,
                                 @Query("user_id") String user_id,
                                 @Query("friend_id") String friend_id,
                                 @Query("meeting_id") String meeting_id,
                                 @Query("date_slot") String date_slot,
                                 @Query("time_slot") String time_slot,
                                 @Query("point_id") String point_id);

    /**
     * Returns all meetings for one user_id, with no event scope.
     */
    @GET("bio/myall_meetings")
    Call<GetMyAllMeetings> myAllMeetings(@Query("skey") String skey,
                                         @Query("user_id") String user_id);


    /**
     * Pending requests are also fetched by user_id alone.
     */
    @GET("bio/pending_meetings")
    Call<GetAllPendingRequest> getAllPendingRequest(@Query("skey") String skey,
                                                    @Query("user_id") String user_id);


    /**
     * Points are listed per event and per slot_date.
     */
    @GET("bio/meeting_points")
    Call<GetAllMeetingPoints> getAllMeetingPoints(@Query("skey") String skey,
                                                  @Query("event_id") String event_id,
                                                  @Query("slot_date") String slot_date);

    /**
     * Takes the same four arguments as rejectMeetingRequest and differs only in path.
     */
    @GET("bio/accept_meeting")
    Call<SendChat> acceptMeetingRequest(@Query("skey") String skey,
                                        @Query("fcm_key") String fcm_key,
                                        @Query("user_id") String user_id,
                                        @Query("friend_id") String friend_id);

    /**
     * Deletes by id alone with no user_id, so the id is the only scope sent.
     */
    @GET("bio/delete_meeting")
    Call<SendChat> removeMeeting(@Query("skey") String skey,
                                 @Query("id") String id);

    /*CHAT SCREEN API*/

    @GET("bio/send_chat")
    Call<SendChat> sendChat(@Query("fcm_key") String fcm_key,
                            @Query("skey") String skey,
                            @Query("chat_id") String chat_id,
                            @Query("from") String from,
                            @Query("to") String to,
                            @Query("message") String message);

    /**
     * Multipart post: every text value must be wrapped in a RequestBody by the caller. The photo
     * part uses the same filename trick as the document uploads, here with the file named pps, and
     * file_type goes as its own part.
     */
    @Multipart
    @POST("userbio/add_feed")
    Call<AddFeedDatas> addFeed(@Part("skey") RequestBody skey ,
                               @Part("user_id") RequestBody user_id,
                               @Part("event_id") RequestBody event_id,
                               @Part("message") RequestBody message,
                               @Part("photo\"; filename=\"pps\" ") RequestBody photo,
                               @Part("file_type") RequestBody file_type);


    /**
     * pageno is an Integer: Retrofit writes it with toString, so page 2 becomes pageno=2, and a
     * null page leaves pageno out of the query.
     */
    @GET("userbio/get_feeds")
    Call<GetFeed> getAllFeeds(@Query("skey") String skey,
                                         @Query("user_id") String user_id,
                                         @Query("event_id") String event_id,
                                         @Query("pageno") Integer page);


    /**
     * Like, report and unlike each take the same three values and differ only in path and response
     * class.
     */
    @GET("userbio/like_feed")
    Call<LikeFeed> likeFeed(@Query("skey") String skey,
                              @Query("user_id") String user_id,
                              @Query("post_id") String post_id);


    @GET("userbio/report_afeed")
    Call<ReportFeed> reportFeed(@Query("skey") String skey,
                          @Query("user_id") String user_id,
                          @Query("post_id") String post_id);


    @GET("userbio/unlike_feed")
    Call<UnLikeFeed> unLikeFeed(@Query("skey") String skey,
                            @Query("user_id") String user_id,
                            @Query("post_id") String post_id);

    /**
     * Sends both user_id and friend_id on the userbio path.
     */
    @GET("userbio/get_userbyfriend")
    Call<GetUserByFriend> getUserByFriend(@Query("skey") String skey,
                                            @Query("user_id") String user_id,
                                            @Query("friend_id") String friend_id);

    /**
     * Looks up one entry by around_id, sent together with user_id.
     */
    @GET("bio/arounduserinfo")
    Call<GetPeopleAroundSingleEntity> getPeopleAroundSingle(@Query("skey") String skey,
                                                            @Query("user_id") String user_id,
                                                            @Query("around_id") String around_id);


    /**
     * The Java parameter is named is_new because new is a reserved word; the query key stays new.
     */
    @GET("bio/org_events")
    Call<GetSelectEvent> getAvailableEvents(@Query("skey") String skey,
                                                            @Query("org_id") String org_id,
                                                            @Query("new") String is_new);

    /**
     * Same path as iamAttendingSendOTP; this form omits otp, which the other appends as its last
     * query value.
     */
    @GET("bio/iamattending")
    Call<GetIAmAttending> iamAttending(@Query("fcm_key") String fcm_key,
                                       @Query("skey") String skey,
                                       @Query("user_id") String user_id,
                                       @Query("event_id") String event_id,
                                       @Query("lat") String lat,
                                       @Query("lon") String lon);

    /**
     * Identical to iamAttending except for the trailing otp query.
     */
    @GET("bio/iamattending")
    Call<GetIAmAttending> iamAttendingSendOTP(@Query("fcm_key") String fcm_key,
                                       @Query("skey") String skey,
                                       @Query("user_id") String user_id,
                                       @Query("event_id") String event_id,
                                       @Query("lat") String lat,
                                       @Query("lon") String lon,
                                       @Query("otp") String otp);

    /**
     * Takes event_id before user_id, the reverse of addBadgeByCode; both are Strings, so swapped
     * arguments compile and would be sent under the wrong keys.
     */
    @GET("userbio/user_badge_id")
    Call<SendChat> getEncryptedBadgeQR(@Query("skey") String skey,
                            @Query("event_id") String event_id,
                            @Query("user_id") String user_id);

    /**
     * badge_id is passed through as given; the reply is parsed into SendChat.
     */
    @GET("userbio/collect_badge")
    Call<SendChat> addBadgeByCode(@Query("skey") String skey,
                                       @Query("user_id") String user_id,
                                       @Query("event_id") String event_id,
                                       @Query("badge_id") String badge_id);

    /**
     * Reads the badge collection for one user within one event.
     */
    @GET("userbio/my_badge_collection")
    Call<GetBadgeCollection> getBadgeCollection(@Query("skey") String skey,
                               @Query("user_id") String user_id,
                               @Query("event_id") String event_id);

    /**
     * Sends only skey, with no Cookie header, unlike addToCart.
     */
    @GET("bio/clearcart")
    Call<SendChat> clearCart(@Query("skey") String skey);

    /**
     * location_id and type pass through unchecked, and lat and lon are strings formatted by the
     * caller.
     */
    @GET("bio/checkedin")
    Call<SendChat> checkin(@Query("skey") String skey,
                                  @Query("user_id") String user_id,
                                  @Query("location_id") String location_id,
                                  @Query("lat") String lat,
                                  @Query("lon") String lon,
                                  @Query("type") String type);

    /**
     * The reply is parsed into LikeFeed, the class likeFeed also uses.
     */
    @GET("userbio/delete_feed")
    Call<LikeFeed> deleteMyfeed(@Query("skey") String skey,
                                @Query("user_id") String user_id,
                                @Query("post_id") String post_id);


    /**
     * Same user and event scope as the badge calls, with a SendChat reply.
     */
    @GET("userbio/scan_status")
    Call<SendChat> scanStatus(@Query("skey") String skey,
                        @Query("user_id") String user_id,
                        @Query("event_id") String event_id);

    /**
     * Reads feedback for one user within one event.
     */
    @GET("userbio/geteventfeedback")
    Call<GetEventReviewEntity> getEventFeedback(@Query("skey") String skey,
                                                @Query("user_id") String user_id,
                                                @Query("event_id") String event_id);

    /**
     * Both ratings and the com text are Strings in the query, so numeric ratings must be converted
     * by the caller first.
     */
    @GET("userbio/sendeventfeedback")
    Call<SendChat> submitReview(@Query("fcm_key") String fcm_key,
                         @Query("skey") String skey,
            @Query("user_id") String user_id,
                         @Query("event_id") String event_id,
                         @Query("rating_question1") String rating_question1,
                         @Query("rating_question2") String rating_question2,
                         @Query("com") String com);

    /**
     * subject and message are free text, percent-encoded into the query; a null one is dropped
     * rather than sent empty.
     */
    @GET("userbio/sendenquiry")
    Call<SendChat> sendEnquiry(@Query("fcm_key") String fcm_key,
                                @Query("skey") String skey,
                                @Query("user_id") String user_id,
                                @Query("event_id") String event_id,
                                @Query("subject") String subject,
                                @Query("message") String message);

    /**
     * Sends email, country_code and phone as separate query values, so the caller must split a
     * full number before calling.
     */
    @GET("bio/checkallowed")
    Call<SendChat> checkAllowed(@Query("skey") String skey ,
                                @Query("event_id") String event_id,
                                @Query("ticket_id") String ticket_id,
                                @Query("email") String email,
                                @Query("country_code") String country_code,
                                @Query("phone") String phone);

    /**
     * Form post: each map entry becomes one url-encoded field, and Retrofit throws when the
     * request is built if the map, a key or a value is null. There is no separate skey argument,
     * so any value the server needs must be put in the map.
     */
    @FormUrlEncoded
    @POST("bio/saveprimarydata")
    Call<SavePrimaryDataAPI> saveTicketPrimaryData(@Header("Cookie") String cookie ,
                                                   @FieldMap Map<String, String> fields
    );


    /**
     * Same path and queries as addToCartFirst plus a Cookie header; Retrofit omits a null header,
     * in which case the request matches addToCartFirst.
     */
    @GET("bio/addtocartnew")
    Call<AddtoCart> addToCart(@Header("Cookie") String cookie ,
                              @Query("skey") String skey,
                              @Query("ticket_id") String ticket_id,
                              @Query("event_id") String event_id,
                              @Query("qty") String qty);


    /**
     * An absolute URL in the annotation overrides the Retrofit base URL, so this request goes
     * outside the folder that the relative paths resolve under; it follows the same field-map
     * rules as saveTicketPrimaryData.
     */
    @FormUrlEncoded
    @POST("https://events-app.example/events/capture_payment")
    Call<CapturePaymentDatas> capturePayment(@Header("Cookie") String cookie ,
                                             @FieldMap Map<String, String> fields
    );



    /**
     * Identical to addToCart but sends no Cookie header.
     */
    @GET("bio/addtocartnew")
    Call<AddtoCart> addToCartFirst(@Query("skey") String skey,
                              @Query("ticket_id") String ticket_id,
                              @Query("event_id") String event_id,
                              @Query("qty") String qty);


    /**
     * App settings are keyed by skey alone.
     */
    @GET("bio/app_setting")
    Call<AppSettingEntity> appSettings(@Query("skey") String skey);

    /**
     * Style data is requested per event; blockApp takes the same two values.
     */
    @GET("bio/app_style")
    Call<GetAppStyle> appStyle(@Query("skey") String skey,
                               @Query("event_id") String event_id);

    /**
     * Reads the app_status path for one event into BlockAppDatas.
     */
    @GET("bio/app_status")
    Call<BlockAppDatas> blockApp(@Query("skey") String skey,
                               @Query("event_id") String event_id);


    /**
     * Sends only skey; the reply is parsed into AdDialogEntity.
     */
    @GET("bio/ad_dialog")
    Call<AdDialogEntity> checkAdDialog(@Query("skey") String skey);

    /**
     * The token goes out under the key fcm_id, not fcm_key, together with a unique_id for the
     * user.
     */
    @GET("bio/save_fcm")
    Call<SendChat> saveFcm(@Query("skey") String skey,
                            @Query("user_id") String user_id,
                            @Query("fcm_id") String fcm_id,
                            @Query("unique_id") String unique_id);

    /**
     * Booking history is fetched per user_id only.
     */
    @GET("bio/ticket_history")
    Call<GetBookingHistoryEntity> getBookingHistory(@Query("skey") String skey,
                                               @Query("user_id") String user_id);
    /**
     * Reuses SavePrimaryDataAPI as its reply class and, like removeCoupon, needs the Cookie header
     * alongside skey.
     */
    @GET("bio/applyApiCoupon")
    Call<SavePrimaryDataAPI> applyCoupon(@Header("Cookie") String cookie ,
                              @Query("skey") String skey,
                              @Query("coupon_code") String coupon_code);

    /**
     * Carries the same Cookie header as applyCoupon but sends no coupon code.
     */
    @GET("bio/removeApiCoupon")
    Call<SavePrimaryDataAPI> removeCoupon(@Header("Cookie") String cookie ,
                                         @Query("skey") String skey);

    /**
     * Form post with a Cookie header that follows the same field-map rules as
     * saveTicketPrimaryData, but its reply is parsed into SendChat.
     */
    @FormUrlEncoded
    @POST("bio/editprimarydata")
    Call<SendChat> updatePrimaryDetails(@Header("Cookie") String cookie ,
                                        @FieldMap Map<String, String> fields
                                       );
}
