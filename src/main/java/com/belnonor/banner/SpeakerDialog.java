/*
 * Shows one speaker's name, description and optional photo in a modal AlertDialog built from the
 * fragment's argument Bundle. onCreateDialog inflates the layout and hands it to initialise, which
 * reads the "speakerName", "speakerPhoto" and "speakerDescription" keys and fills the text views.
 * When a photo URL is present, onCreateDialog then starts an asynchronous Picasso load into the
 * photo view. Arguments must be set before the dialog is shown, since initialise reads the Bundle
 * without a null check.
 */
package com.belnonor.banner;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonor.R;
import com.squareup.picasso.Picasso;

public class SpeakerDialog extends DialogFragment {

    TextView speakerNameTv, speakerDescTv;
    ImageView speakerPhoto;
    String speakerName, speakerPhotoUrl, speakerDescription;

    Dialog dialog;
    public SpeakerDialog(){
    }
    /**
     * Must run before the photo check in onCreateDialog, because that check reads the
     * speakerPhotoUrl set here.
     */
    public void initialise(View v){
        Bundle bundle = getArguments();
        speakerName = bundle.getString("speakerName");
        // A missing or null photo becomes "", so the equals check in onCreateDialog cannot throw
        // and skips the load.
        speakerPhotoUrl = bundle.getString("speakerPhoto", "");
        speakerDescription = bundle.getString("speakerDescription");
        speakerNameTv = (TextView)v.findViewById(R.id.speaker_dialog_name);
        speakerDescTv = (TextView)v.findViewById(R.id.speaker_dialog_desc);
        speakerPhoto = (ImageView)v.findViewById(R.id.speaker_dialog_photo);

        speakerNameTv.setText(speakerName);
        speakerDescTv.setText(speakerDescription);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = null;
        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A null root is passed because the AlertDialog supplies the parent once setView is
        // called.
        View v = inflater.inflate(R.layout.fragment_speaker_dialog, null);
        initialise(v);
        if (!speakerPhotoUrl.equals("")){
            // Spaces are encoded, so "a b.jpg" loads as "a%20b.jpg". With no error drawable set, a
            // failed load leaves the view as inflated.
            Picasso.with(getContext())
                    .load(speakerPhotoUrl.replaceAll(" ","%20"))
                    .into(speakerPhoto);
        }

        builder.setView(v);
        dialog = builder.create();
        return dialog;
    }

}
