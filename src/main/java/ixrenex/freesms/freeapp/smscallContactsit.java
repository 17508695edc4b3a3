/*
 * Shows the device's phone numbers in a plain ListView, one row per phone entry with the name
 * above the number. When the view is created it checks READ_CONTACTS: if it is already granted the
 * list fills at once, and if not a permission request is launched and the list fills only when the
 * callback reports a grant.
 */
package ixrenex.freesms.freeapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class smscallContactsit extends Fragment {
    private ListView smscallcontacts;

    /**
     * The launcher is registered in a field initializer, so it exists before the fragment is
     * created, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> smscallpermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean granted) {
                    // If the permission is refused, the list keeps no adapter and shows nothing
                    // until the tab is opened again.
                    if (granted) {
                        showContacts();
                    }
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new ListView is built each time the view is created, and showContacts() writes into
        // whichever one is current.
        smscallcontacts = new ListView(getActivity());
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            smscallpermission.launch(Manifest.permission.READ_CONTACTS);
        }
        return smscallcontacts;
    }

    //List the phone's contacts: name and number
    private void showContacts() {
        // With no selection every phone row is returned, sorted by display name, so a contact with
        // two numbers appears on two rows.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // SimpleCursorAdapter needs the _ID column from the projection, and text1 and text2 of the
        // two-line layout take the name and the number in that order.
        smscallcontacts.setAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, cursor,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
