package com.belnonor.chatFunction;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.Utilities.Gcm.ChatCountHandler;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.ChatUserEntity;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The users this user chats with (chatusers), each with its unread count from ChatCountHandler,
 * in its chat order. Leaving stores the unread total in UNREAD_CHAT_COUNT and returns RESULT_OK,
 * so HomePage (request 678) refreshes its chat badge.
 */
public class ChatList extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView emptyText;
    RecyclerView rv;
    ArrayList<ChatFriendsListDatas> al = new ArrayList<>();
    ChatCountHandler chatCountHandler;
    PrefManager mprefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_chat_list);
        mprefManager = new PrefManager(this);
        chatCountHandler = new ChatCountHandler(this);
        backBtn = (LinearLayout) findViewById(R.id.chat_list_backbutton);
        emptyText = (TextView) findViewById(R.id.chat_list_empty);
        rv = (RecyclerView) findViewById(R.id.chat_list_rv);
        findViewById(R.id.toolbarLayout).setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new MyAdapter());
        getChatList();
        backBtn.setOnClickListener(this);
    }

    private void getChatList() {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<ChatUserEntity> call = apiService.getChatList("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""));
        call.enqueue(new Callback<ChatUserEntity>() {
            @Override
            public void onResponse(Call<ChatUserEntity> call, Response<ChatUserEntity> response) {
                al.clear();
                al.addAll(response.body().getData());
                // Users in the chat order (latest message first) lead; the rest keep the server's order.
                final ArrayList<Integer> order = chatCountHandler.getUserChatOrder();
                Collections.sort(al, new Comparator<ChatFriendsListDatas>() {
                    @Override
                    public int compare(ChatFriendsListDatas a, ChatFriendsListDatas b) {
                        return rank(order, a) - rank(order, b);
                    }
                });
                rv.getAdapter().notifyDataSetChanged();
                emptyText.setVisibility(al.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ChatUserEntity> call, Throwable t) {
            }
        });
    }

    private static int rank(ArrayList<Integer> order, ChatFriendsListDatas user) {
        int i = order.indexOf(Integer.parseInt(user.getId()));
        return i < 0 ? order.size() : i;
    }

    @Override
    public void finish() {
        mprefManager.setString(PrefConstants.UNREAD_CHAT_COUNT, "" + chatCountHandler.getTotalChatCount());
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, message, count;

            ViewHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.chat_row_name);
                message = (TextView) v.findViewById(R.id.chat_row_message);
                count = (TextView) v.findViewById(R.id.chat_row_count);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.chat_list_row, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {
            final ChatFriendsListDatas m = al.get(i);
            int unread = chatCountHandler.getUserChatCount(Integer.parseInt(m.getId()));
            holder.name.setText(m.getName());
            holder.message.setText(m.getLastMessage());
            holder.count.setText("" + unread);
            holder.count.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatCountHandler.clearUserChatCount(Integer.parseInt(m.getId()));
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return al.size();
        }
    }
}
