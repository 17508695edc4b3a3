/*
 * A fragment with a country code picker, number and message fields, and a send button that is
 * gated by the stored "statue" flag. The picker's code with a plus sign is copied into a text
 * view, first on creation and again on every country change. With both fields filled and statue
 * equal to 5, the button shows a spinner for 2 seconds and then a "Sent" toast. Otherwise it opens
 * a dialog that switches the host's bottom navigation to the earn item. Beyond the emptiness
 * check, the entered number and message are not read. The host activity must be smscallBN, because
 * the code casts to it to reach its navigation.
 */
package ixrenex.freesms.freeapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

public class smscallSmsit extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public SharedPreferences sharedPreferences;
    private String mParam1;
    private String mParam2;
    public Dialog dialog;
    /**
     * Kept in a field so onDestroyView can close a spinner that is still showing.
     */
    private ProgressDialog loadingDialog;
    /**
     * Created with the fragment, so it posts to the main thread's looper. onDestroyView clears its
     * queue.
     */
    Handler handler = new Handler();

    private OnFragmentInteractionListener mListener;

    public smscallSmsit() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment smscallSmsit.
     */
    public static smscallSmsit newInstance(String param1, String param2) {
        smscallSmsit fragment = new smscallSmsit();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.smsfragment_callsmsit, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        //Assigning the TextView To the Variable
        TextView smscallcountrycode = root.findViewById(R.id.countrycodesmssms);
        //new number onclick open contactstab
        ImageView newNumber = root.findViewById(R.id.newnum);
        // The cast to smscallBN throws if this fragment is hosted by any other activity.
        newNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((smscallBN)getActivity()).getNavigation().setSelectedItemId(R.id.contact);
            }
        });
        CountryCodePicker smscallccp = root.findViewById(R.id.ccp);

        //setting the textview value from CountryCodePicker
        smscallcountrycode.setText(smscallccp.getDefaultCountryCodeWithPlus());

        //setting the value to textview when country is selected
        smscallccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Runs on each selection, so the label always matches the current country code.
                smscallcountrycode.setText(smscallccp.getSelectedCountryCodeWithPlus());
            }
        });

        final EditText smsmessage = root.findViewById(R.id.message);
        final EditText smscallnumbers = root.findViewById(R.id.allnumbssms);


        //Newmsg Button OnClick
        Button smsnewmsg = root.findViewById(R.id.smsnewmsg);
        smsnewmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Checks only that each field holds at least one character. Whitespace alone
                // passes.
                if (smscallnumbers.length() > 0 && smsmessage.length() > 0) {
                    // Proceeds only when the offer screen has stored statue as 5. The default of 0
                    // sends the user to the activation dialog instead.
                    if (getData("statue") == 5) {

                        loadingDialog = new ProgressDialog(getActivity());
                        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        loadingDialog.setTitle("Loading");
                        loadingDialog.setMessage("Loading. Please wait...");
                        loadingDialog.setIndeterminate(true);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                        // Closes the spinner and shows the toast after 2000 ms. No other work
                        // happens on the entered number or message.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                Toast.makeText(getActivity(), "Sent", Toast.LENGTH_LONG).show();
                            }
                        }, 2000);
                    }
                    else{
                        showdialog("Ops","Please Activate Your Free Offer First And Try Again","Activate Your Free Offer");
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Fill in all fields", Toast.LENGTH_LONG).show();
                }
            }
        });

        return root;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending 2-second runnable, so it cannot run after the view is gone. The next
        // lines close any spinner that is still open.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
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

    //Showing Popup
    public void showdialog(String titleText,String descriptionText,String buttonText) {
        //Dialog Box
        dialog = new Dialog(getActivity());
        // Not cancelable, so the only way out is the button, which may also switch tabs.
        dialog.setCancelable(false);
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
                // Re-reads statue when the button is tapped. If it is already 5, the dialog just
                // closes. Otherwise the host navigation moves to the earn item, which hosts the
                // offers.
                if(getData("statue")==5)
                {
                    dialog.dismiss();
                }else{
                    ((smscallBN)getActivity()).getNavigation().setSelectedItemId(R.id.earn);
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Returns 0 for a missing key or before onCreateView has assigned the preferences.
     */
    public Integer getData(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, 0);
        }
        return 0;
    }

    /**
     * Uses commit, so the write happens synchronously. It needs sharedPreferences, which is
     * assigned in onCreateView.
     */
    public void saveData(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
