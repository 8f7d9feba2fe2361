/*
 * Loads the selected event's ticket classes, lets the user pick a count per class, and turns the
 * choice into a server-side cart before moving on to UserDetails. classList is the shared state:
 * getClasses fills it once, the adapter's plus and minus buttons change each item's selected count
 * in place, and grandTotal and the proceed path read those counts. Proceed first clears the cart,
 * then addToCart walks the list recursively, one request at a time, so each add can send the
 * session id the previous reply stored. When the walk reaches the end, it passes the event id, the
 * total and the whole list to UserDetails.
 */
package com.belnonor.bookingTicket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.get_SingleEvent.GetSingleEventEntity;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatum;
import com.belnonor.network_manager.entities.get_single_event_new.Message;
import com.belnonor.network_manager.entities.ticketingAPI.AddtoCart;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The event's ticket classes with a count each (up to the class's maxTicket). Proceed clears the
 * cart, adds each chosen class to a new one (its session is kept for the later calls) and opens
 * UserDetails.
 */
public class PickAClass2 extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn, proceedBtn, toolbarLayout;
    TextView totalTv;
    RecyclerView rv;
    MyAdapter ma;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    RetrofitApiServices apiService;
    /**
     * CURRENCY starts empty and is replaced by the event's currency once getClasses gets a reply.
     */
    String EVENT_ID, CURRENCY = "";
    /**
     * Filled only by getClasses. Each item also carries the user's selected count, so the list is
     * both the display data and the order.
     */
    ArrayList<TicketDatum> classList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_pick_aclass2);
        prefManager = new PrefManager(this);
        progressDialog = new ProgressDialog(this);
        apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        backBtn = (LinearLayout) findViewById(R.id.pick_class_backbutton);
        backBtn.setOnClickListener(this);
        proceedBtn = (LinearLayout) findViewById(R.id.pick_class_proceedbtn);
        proceedBtn.setOnClickListener(this);
        totalTv = (TextView) findViewById(R.id.pick_class_total);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        toolbarLayout.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
        rv = (RecyclerView) findViewById(R.id.pick_class_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ma = new MyAdapter();
        rv.setAdapter(ma);
        EVENT_ID = getIntent().getStringExtra("event_id");
        // Needs ma set first because the reply calls ma.notifyDataSetChanged.
        getClasses();
    }

    private void getClasses() {
        Call<GetSingleEventEntity> call = apiService.getSingleEvent("YOUR_API_KEY", prefManager.getString(PrefConstants.USERID, ""), EVENT_ID,
                prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""));
        call.enqueue(new Callback<GetSingleEventEntity>() {
            @Override
            public void onResponse(Call<GetSingleEventEntity> call, Response<GetSingleEventEntity> response) {
                Message message = response.body().getMessage();
                CURRENCY = message.getCurrency();
                // Appended rather than replaced; onCreate calls getClasses once, so the list
                // starts empty.
                classList.addAll(message.getTicketData());
                ma.notifyDataSetChanged();
                showTotal();
            }

            @Override
            public void onFailure(Call<GetSingleEventEntity> call, Throwable t) {
                Toast.makeText(PickAClass2.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sums price times selected count over all classes and formats the result with two decimals
     * under Locale.US, so the decimal point is always a dot. For example, classes at "150" x2 and
     * "99.5" x1 give "399.50". Prices must parse as doubles.
     */
    private String grandTotal() {
        double total = 0;
        for (TicketDatum obj : classList) {
            total += Double.parseDouble(obj.getPrice()) * obj.getSelectedTicket();
        }
        return String.format(Locale.US, "%.2f", total);
    }

    private void showTotal() {
        totalTv.setText("Total : " + CURRENCY + " " + grandTotal());
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == proceedBtn) {
            // Proceed is refused when no class has a count above zero, so the cart calls always
            // have at least one item.
            int count = 0;
            for (TicketDatum obj : classList) {
                count += obj.getSelectedTicket();
            }
            if (count == 0) {
                Toast.makeText(this, "Please select a ticket", Toast.LENGTH_SHORT).show();
                return;
            }
            progressDialog.setMessage("Adding to cart..");
            // Not cancelable while the chained cart requests are in flight; every end of the chain
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The cart is cleared before adding. Whatever the clear reply contains, the adds then
            // start at index 0 as a first add.
            apiService.clearCart("YOUR_API_KEY").enqueue(new Callback<SendChat>() {
                @Override
                public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                    addToCart(0, true);
                }

                @Override
                public void onFailure(Call<SendChat> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(PickAClass2.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // Adds the chosen classes one after another from index on; the first add, sent without a
    // cookie, opens the new cart whose session the later adds send back.
    private void addToCart(int index, final boolean first) {
        // Skips classes with a zero count. For example, counts [0, 2, 0, 1] from index 0 stop at
        // 1; after that add, the next call starts at 2 and stops at 3.
        while (index < classList.size() && classList.get(index).getSelectedTicket() == 0) {
            index++;
        }
        // Reached when no chosen class remains, meaning every add succeeded. The dialog closes and
        // UserDetails gets the event id, the formatted total and the list, which goes into the
        // Intent as a Serializable.
        if (index == classList.size()) {
            progressDialog.dismiss();
            Intent in = new Intent(PickAClass2.this, UserDetails.class);
            in.putExtra("EVENT_ID", EVENT_ID);
            in.putExtra("GRAND_TOTAL", grandTotal());
            in.putExtra("CLASS_LIST", classList);
            startActivity(in);
            return;
        }
        // Computed before the request because the callback needs a final index to continue from.
        final int next = index + 1;
        TicketDatum obj = classList.get(index);
        String qty = "" + obj.getSelectedTicket();
        // The first add sends no session id; each later add sends the one saved from the previous
        // reply.
        Call<AddtoCart> call = first ? apiService.addToCartFirst("YOUR_API_KEY", obj.getTicketId(), EVENT_ID, qty)
                : apiService.addToCart(prefManager.getString(PrefConstants.SESSION_ID, ""), "YOUR_API_KEY", obj.getTicketId(), EVENT_ID, qty);
        call.enqueue(new Callback<AddtoCart>() {
            @Override
            public void onResponse(Call<AddtoCart> call, Response<AddtoCart> response) {
                if (response.body().getStatus().equals("1")) {
                    // Each successful reply overwrites the saved session, which later adds and
                    // PaymentStatus's capture call send back.
                    prefManager.setString(PrefConstants.SESSION_ID, response.body().getSession());
                    addToCart(next, false);
                } else {
                    // A status other than "1" stops the chain where it is and shows the server's
                    // message.
                    progressDialog.dismiss();
                    Toast.makeText(PickAClass2.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddtoCart> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(PickAClass2.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, price, count;
            Button minus, plus;

            public ViewHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.pick_class_row_name);
                price = (TextView) v.findViewById(R.id.pick_class_row_price);
                count = (TextView) v.findViewById(R.id.pick_class_row_count);
                minus = (Button) v.findViewById(R.id.pick_class_row_minus);
                plus = (Button) v.findViewById(R.id.pick_class_row_plus);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.pick_class_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final TicketDatum obj = classList.get(position);
            holder.name.setText(obj.getCategory());
            holder.price.setText(CURRENCY + " " + obj.getPrice());
            // Read from the item, so a recycled row shows the count kept in classList.
            holder.count.setText("" + obj.getSelectedTicket());
            // Counts stay within 0 and getMaxTicket(): minus does nothing at zero, and plus at the
            // limit only shows a toast. Both update the row text and the total in place without
            // rebinding.
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (obj.getSelectedTicket() > 0) {
                        obj.setSelectedTicket(obj.getSelectedTicket() - 1);
                        holder.count.setText("" + obj.getSelectedTicket());
                        showTotal();
                    }
                }
            });
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (obj.getSelectedTicket() < obj.getMaxTicket()) {
                        obj.setSelectedTicket(obj.getSelectedTicket() + 1);
                        holder.count.setText("" + obj.getSelectedTicket());
                        showTotal();
                    } else {
                        Toast.makeText(PickAClass2.this, "Only " + obj.getMaxTicket() + " per booking", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return classList.size();
        }
    }
}
