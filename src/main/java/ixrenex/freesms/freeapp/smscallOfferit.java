/*
 * A fragment listing three offers that are paid for with the stored "balance" credits. Tapping an
 * offer opens a confirmation dialog carrying that offer's cost (121, 91 or 92). Its button either
 * deducts the cost and stores "statue" as 5, the flag the SMS screen checks, or opens a second
 * dialog that finishes the host and starts smscallCreditsit to earn credits. The balance label is
 * filled when the view is created.
 */
package ixrenex.freesms.freeapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class smscallOfferit extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public SharedPreferences sharedPreferences;
    private String mParam1;
    private String mParam2;
    public Dialog dialog;
    /**
     * Holds the cost of the offer whose dialog is open, because the click listener reads it later.
     * Each call to showdialog overwrites it.
     */
    public int offerCost;

    private OnFragmentInteractionListener mListener;

    public smscallOfferit() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment smscallOfferit.
     */
    public static smscallOfferit newInstance(String param1, String param2) {
        // Stores both parameters in the argument bundle, so onCreate can read them back when the
        // fragment is recreated.
        smscallOfferit fragment = new smscallOfferit();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    public void showdialog(String titleText,String descriptionText,String buttonText, int cost) {
        //Dialog Box
        offerCost = cost;
        dialog = new Dialog(getActivity());
        // Cancelable, so back or an outside tap closes the dialog without charging anything.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_page);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = dialog.findViewById(R.id.title);
        TextView description = dialog.findViewById(R.id.description);
        title.setText(titleText);
        description.setText(descriptionText);
        Button doneButton = dialog.findViewById(R.id.done);
        doneButton.setText(buttonText);
        dialog.show();        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // For example, a balance of 100 for the 91 offer leaves 9 and activates the offer.
                // The same balance for the 121 offer falls through to the earn-credits dialog.
                if(getData("balance")>=offerCost)
                {
                    dialog.dismiss();
                    // Re-reads the balance at the moment of the click instead of using a cached
                    // value.
                    saveData("balance", getData("balance")-offerCost);
                    // The value 5 is what smscallSmsit treats as activated. Buying again charges
                    // the cost again and writes 5 again.
                    saveData("statue", 5);
                    Toast.makeText(getActivity(), "Offer Activated", Toast.LENGTH_LONG).show();
                }else{
                    dialog.dismiss();
                    // Replaces the dialog field with the new dialog, so later calls act on this
                    // one.
                    showEarnCreditsDialog("insufficient balance", "insufficient balance, You Can Earn Unlimited Free Credits By Watching Ads","Earn Free Credits");
                }
            }
        });
    }
    public void showEarnCreditsDialog(String titleText,String descriptionText,String buttonText) {
        //Dialog Box
        dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_page);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = dialog.findViewById(R.id.title);
        TextView description = dialog.findViewById(R.id.description);
        title.setText(titleText);
        description.setText(descriptionText);
        Button doneButton = dialog.findViewById(R.id.done);
        doneButton.setText(buttonText);
        dialog.show();        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Finishes the host before opening the credits activity. That activity's back
                // handler returns to a new smscallBN.
                getActivity().finish();
                startActivity(new Intent(getActivity(), smscallCreditsit.class));
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.smsfragment_callearnit, container, false);
        // Must be assigned before UpdateTxt, which otherwise would read the 0 fallback.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Runs only while the view is being built, so the label shows the balance stored at that
        // moment. A purchase does not redraw it.
        UpdateTxt(view);
        LinearLayout worldwideOffer = view.findViewById(R.id.offers);
        LinearLayout ukOffer = view.findViewById(R.id.tousa);
        LinearLayout germanyOffer = view.findViewById(R.id.toindia);
        //Earn Free Credits
        LinearLayout earnFreeCredits = view.findViewById(R.id.callfreecredsms);
        earnFreeCredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same route as the earn-credits dialog: the host is finished and smscallCreditsit
                // is started.
                getActivity().finish();
                startActivity(new Intent(getActivity(), smscallCreditsit.class));
            }
        });
        worldwideOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showdialog("Activate", "Are You Sure that You Want To Spend 121 Credits To Activate Unlimited Calls/SMS Worldwide For a Month Offer", "Activate", 121);
            }
        });
        ukOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showdialog("Activate", "Are You Sure that You Want To Spend 91 Credits To Activate Unlimited Calls/SMS To United Kingdom For a Month Offer", "Activate", 91);
            }
        });
        germanyOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showdialog("Activate", "Are You Sure that You Want To Spend 92 Credits To Activate Unlimited Calls/SMS To Germany For a Month Offer", "Activate", 92);
            }
        });
        return view;
    }

    /**
     * Forwards only when a listener is set. Nothing in this class assigns one.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for interactions in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Uses commit, so the new balance or statue is stored before the next getData call.
     */
    public void saveData(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 0 for a missing key or before the preferences are assigned. A new user therefore has
     * balance 0 and is always sent to earn credits.
     */
    public Integer getData(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, 0);
        }
        return 0;
    }
    public void UpdateTxt(View view) {
        TextView balanceText = view.findViewById(R.id.callbalancecredittsms);
        balanceText.setText("Credits : "+Integer.toString(getData("balance")));
    }
}
