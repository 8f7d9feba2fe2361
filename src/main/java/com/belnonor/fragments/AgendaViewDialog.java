package com.belnonor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.adapter.AgendaSpeakerSubAdapter;
import com.belnonor.network_manager.entities.get_single_event_new.AgendaDatum;

import java.util.ArrayList;

/**
 * One agenda item ("speakerData"): its time, title and location, and its speakers, each opening a
 * SpeakerDialog.
 */
public class AgendaViewDialog extends DialogFragment {
    public AgendaViewDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AgendaDatum obj = (AgendaDatum) getArguments().getSerializable("speakerData");
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_agenda_view_dialog, null);
        ((TextView) v.findViewById(R.id.agenda_view_time)).setText(obj.getAgendaTime());
        ((TextView) v.findViewById(R.id.agenda_view_about)).setText(Html.fromHtml("" + obj.getAboutAgenda()));
        ((TextView) v.findViewById(R.id.agenda_view_location)).setText(obj.getLocation());
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.agenda_view_speakers_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new AgendaSpeakerSubAdapter(getActivity(), new ArrayList<>(obj.getSpeakers())));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        return builder.create();
    }
}
