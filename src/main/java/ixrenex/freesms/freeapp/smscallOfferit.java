package ixrenex.freesms.freeapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
    public Dialog smsscalldialog;
    public int callsoum;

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
    public void showdialog(String first,String second,String third, int activate) {
        //Dialog Box
        callsoum = activate;
        smsscalldialog = new Dialog(getActivity());
        smsscalldialog.setCancelable(true);
        smsscalldialog.setContentView(R.layout.dialog_page);
        smsscalldialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView title = (TextView) smsscalldialog.findViewById(R.id.title);
        TextView description = (TextView) smsscalldialog.findViewById(R.id.description);
        title.setText(first);
        description.setText(second);
        Button singiexit = (Button) smsscalldialog.findViewById(R.id.done);
        singiexit.setText(third);
        smsscalldialog.show();        singiexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(callmmcallgetData("balance")>=callsoum)
                {
                    smsscalldialog.dismiss();
                    qmqqmcallsaveData("balance", callmmcallgetData("balance")-callsoum);
                    qmqqmcallsaveData("statue", 5);
                    Toast.makeText(getActivity(), "Offer Activated", Toast.LENGTH_LONG).show();
                }else{
                    smsscalldialog.dismiss();
                    smsscscalleshowdialogTwo("insufficient balance", "insufficient balance, You Can Earn Unlimited Free Credits By Watching Ads","Earn Free Credits");
                }
            }
        });
    }
    public void smsscscalleshowdialogTwo(String first,String second,String third) {
        //Dialog Box
        smsscalldialog = new Dialog(getActivity());
        smsscalldialog.setCancelable(true);
        smsscalldialog.setContentView(R.layout.dialog_page);
        smsscalldialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView title = (TextView) smsscalldialog.findViewById(R.id.title);
        TextView description = (TextView) smsscalldialog.findViewById(R.id.description);
        title.setText(first);
        description.setText(second);
        Button singiexit = (Button) smsscalldialog.findViewById(R.id.done);
        singiexit.setText(third);
        smsscalldialog.show();        singiexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (smsscalldialog != null) {
                    smsscalldialog.dismiss();
                }
                getActivity().finish();
                Intent intetn = new Intent(getActivity(), smscallCreditsit.class);
                startActivity(intetn);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.smsfragment_callearnit, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        UpdateTxt(view);
        LinearLayout allcallsspain = view.findViewById(R.id.offers);
        LinearLayout allcallsusa = view.findViewById(R.id.tousa);
        LinearLayout allcallscanada = view.findViewById(R.id.toindia);
        //Earn Free Credits
        LinearLayout smscallfree = view.findViewById(R.id.callfreecredsms);
        smscallfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getActivity().finish();
                Intent intetn = new Intent(getActivity(), smscallCreditsit.class);
                startActivity(intetn);
            }
        });
        allcallsspain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showdialog("Activate", "Are You Sure that You Want To Spend 121 Credits To Activate Unlimited Calls/SMS Worldwide For a Month Offer", "Activate", 121);
            }
        });
        allcallsusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showdialog("Activate", "Are You Sure that You Want To Spend 91 Credits To Activate Unlimited Calls/SMS To United Kingdom For a Month Offer", "Activate", 91);
            }
        });
        allcallscanada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showdialog("Activate", "Are You Sure that You Want To Spend 92 Credits To Activate Unlimited Calls/SMS To Germany For a Month Offer", "Activate", 92);
            }
        });
        return view;
    }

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

    public void qmqqmcallsaveData(String section, int nickname) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(section, nickname);
        editor.commit();
    }

    public Integer callmmcallgetData(String value) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(value, 0);
        }
        return 0;
    }
    public void UpdateTxt(View view) {
        TextView textbalanse = view.findViewById(R.id.callbalancecredittsms);
        textbalanse.setText("Credits : "+Integer.toString(callmmcallgetData("balance")));
    }
}
