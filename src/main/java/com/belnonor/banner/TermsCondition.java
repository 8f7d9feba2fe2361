/*
 * Shows the terms and conditions of one event tab as HTML with tappable links. onCreateView binds
 * the text view and reads the arguments in initialise, then calls getTermsAndConditions. That
 * method reads the serialized event response and tab index and renders the Tc text of the tab's
 * first data entry.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

public class TermsCondition extends Fragment {

    TextView terms_text;
    GetSingleEventNew getSingleEventNew;
    Bundle responseBundle;
    public TermsCondition() {
    }
    private void initialise(View v) {
        getSingleEventNew = new GetSingleEventNew();
        terms_text = (TextView) v.findViewById(R.id.terms_text);
        // Links inside the rendered terms become tappable.
        terms_text.setMovementMethod(LinkMovementMethod.getInstance());
        responseBundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_terms_condition, container, false);
        initialise(v);
        getTermsAndConditions();
        return v;
    }

    private void getTermsAndConditions(){
        // This replaces the empty instance created in initialise.
        getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        Log.d("atteneesPos", "val :"+getSingleEventNew.getMessage().getTabData().size());
        // Bundle.getInt returns 0 when the key is absent, which selects the first tab.
        int TAB_POSITION = responseBundle.getInt("tabPosition");
        // Only the first data entry of the tab supplies the terms, which are parsed as HTML.
        terms_text.setText(Html.fromHtml(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(0).getTc()));
    }

}
