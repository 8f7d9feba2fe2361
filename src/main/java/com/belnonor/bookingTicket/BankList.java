/*
 * Displays a list of banks, each row showing a bank's name and logo bitmap from a BankDatas entry,
 * through a BaseAdapter that reads the activity's bankList field directly.
 */
package com.belnonor.bookingTicket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnonor.R;

import java.util.ArrayList;

public class BankList extends AppCompatActivity {

    ListView bankListLV;

    public MyAdaptor ma;

    ArrayList<BankDatas> bankList;
    private void initialise() {
        bankListLV=(ListView)findViewById(R.id.bank_list_lv);
        ma=new MyAdaptor();
        // bankList is assigned before setAdapter because the adapter's getCount reads it; it
        // starts empty, giving zero rows.
        bankList=new ArrayList<>();
        bankListLV.setAdapter(ma);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        initialise();
    }

    public class MyAdaptor extends BaseAdapter{

        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BankDatas obj=bankList.get(position);
            // A fresh row is inflated on every call; convertView is not reused.
            View v=getLayoutInflater().inflate(R.layout.bank_list_row, parent,false);
            TextView bank_name= (TextView) v.findViewById(R.id.bank_name);
            ImageView bank_logo=(ImageView)v.findViewById(R.id.bank_logo);

            // Concatenating with an empty string turns a null bank name into the text "null"
            // instead of throwing.
            bank_name.setText(""+obj.getBankName());
            bank_logo.setImageBitmap(obj.getBankLogo());
            return v;
        }
    }
}
