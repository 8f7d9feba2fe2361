package com.belnonor.bookingTicket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketdataUsersQuestions;

import java.util.List;

/**
 * One row per question of an attendee; what is typed is written back with setAnswer.
 */
public class UserDetailsQuestionAdapter extends RecyclerView.Adapter<UserDetailsQuestionAdapter.MyViewHolder> {

    Context context;
    List<TicketdataUsersQuestions> al;

    public UserDetailsQuestionAdapter(Context context, List<TicketdataUsersQuestions> al) {
        this.context = context;
        this.al = al;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_question_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TicketdataUsersQuestions obj = al.get(position);
        // The holder's question is cleared while the text is reset, so a recycled row does not
        // write into the question it showed before.
        holder.obj = null;
        holder.question.setText("" + obj.getQuestion());
        if (obj.getType().equals("email")) {
            holder.answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (obj.getType().equals("phone")) {
            holder.answer.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            holder.answer.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        holder.answer.setText(obj.getAnswer());
        holder.obj = obj;
    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        EditText answer;
        TicketdataUsersQuestions obj;

        public MyViewHolder(View v) {
            super(v);
            question = (TextView) v.findViewById(R.id.user_question_text);
            answer = (EditText) v.findViewById(R.id.user_question_answer);
            answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (obj != null) {
                        obj.setAnswer(s.toString());
                    }
                }
            });
        }
    }
}
