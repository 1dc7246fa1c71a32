/*
 * Shows a text message in a full-screen dialog that has no title and a transparent window, and
 * closes it from its confirm button. newInstance keeps the text in a field. onCreateView inflates
 * the layout and binds walkthroughText and the button click. onStart then copies the text into the
 * view, so the text has to be set before the dialog starts.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dalvaria.Shopshopme.R;

public class FullScreenWalkThroughFragment extends DialogFragment {

    @Bind(R.id.WalkthroughText)
    TextView walkthroughText;

    /**
     * Set only by newInstance and read in onStart.
     */
    private String text;
    private View rootView;

    public static FullScreenWalkThroughFragment newInstance(String content) {
        FullScreenWalkThroughFragment fragment = new FullScreenWalkThroughFragment();
        fragment.text = content;

        return fragment;
    }

    @OnClick(R.id.okGotItBtn)
    public void OkDidClicked() {

        dismiss();
    }

    /**
     * Builds a full screen dialog without a title and with a transparent background.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // DialogFragment later sets the view from onCreateView as the dialog content, which
        // replaces this empty layout.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);

        final Window window = dialog.getWindow();
        // The transparent background removes the default dialog frame. MATCH_PARENT on the window,
        // applied after setContentView, makes the dialog fill the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.fragment_walkthrough, container, false);
        ButterKnife.bind(this, this.rootView);

        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This is done in onStart rather than in onCreateView, and the views are already bound by
        // then.
        walkthroughText.setText(text);
    }
}
