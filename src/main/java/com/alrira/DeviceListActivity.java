package com.alrira;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.model.StringsModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import alrira.com.R;

/**
 * This Activity lists devices detected in the area after discovery.
 * When a device is chosen by the user, the MAC address of the device
 * is sent back to the parent Activity in the result Intent.
 */
public class DeviceListActivity extends BaseActivityForNoMenu {
    // Debugging
    private static final String TAG = "DeviceListActivity";
    /**
     * Turns on the doDiscovery debug log; with false that log line is skipped.
     */
    private static final boolean D = true;

    // Return Intent extra
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    // Member fields
    private BluetoothAdapter mBtAdapter;
    /**
     * Rows are "name\naddress", and the click handler cuts the address back out of this text.
     */
    private ArrayAdapter<String> mNewDevicesArrayAdapter;

    /**
     * Taken once in onCreate; a bond created later is not in this set until the activity is
     * created again.
     */
    Set<BluetoothDevice> pairedDevices;

    /**
     * Filled in the same order as mNewDevicesArrayAdapter, so a list position also indexes this
     * list when the device is not already bonded.
     */
    private ArrayList<BluetoothDevice> mDevices;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Setup the window

            requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
            // requestWindowFeature has to run before setContentView, because Android rejects
            // window features once content is added.
            setContentView(R.layout.device_list);

            ((TextView)findViewById(R.id.title_paired_devices)).setText(StringsModel.getStrings().optString(StringsModel.title_paired_devices));

            ((TextView)findViewById(R.id.title_new_devices)).setText(StringsModel.getStrings().optString(StringsModel.title_other_devices));
            // Set result CANCELED in case the user backs out
            setResult(Activity.RESULT_CANCELED);

            setTitle(StringsModel.getStrings().optString(StringsModel.select_device));

            //Creating ScanButton
            Button scanButton = (Button) findViewById(R.id.button_scan);

            scanButton.setText(StringsModel.getStrings().optString(StringsModel.button_scan));

            // The scan button is hidden; discovery starts automatically
            scanButton.setVisibility(View.GONE);


            scanButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    doDiscovery();
                    mDevices = new ArrayList<BluetoothDevice>();
                    v.setVisibility(View.GONE);
                }
            });

            // Initialize the array adapter for the discovered devices
            mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinnerlayout);


            mDevices = new ArrayList<BluetoothDevice>();
            ListView newDevicesView = (ListView) findViewById(R.id.new_devices);
            newDevicesView.setAdapter(mNewDevicesArrayAdapter);
            newDevicesView.setOnItemClickListener(mNewDeviceClickListener);

            // Register for broadcasts when a device is discovered
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            // The same receiver is registered under two filters; the single unregisterReceiver in
            // onDestroy removes both.
            this.registerReceiver(mReceiver, filter);

            // Register for broadcasts when discovery has finished
            filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            this.registerReceiver(mReceiver, filter);

            // Get the local Bluetooth androidAdapter
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();

            // Get a set of currently paired devices
            pairedDevices = mBtAdapter.getBondedDevices();
            mDevices = new ArrayList<BluetoothDevice>();


            // The list starts empty, so the first discovered device lands at position 0.
            mNewDevicesArrayAdapter.clear();
            doDiscovery();
        }catch(Exception e){e.printStackTrace();}
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Make sure we're not doing discovery anymore
        if (mBtAdapter != null) {
            // Discovery belongs to the adapter, not the activity, so it keeps running after finish
            // unless it is cancelled here.
            mBtAdapter.cancelDiscovery();
        }

        // Unregister broadcast listeners
        this.unregisterReceiver(mReceiver);
    }

    /**
     * Start device discover with the BluetoothAdapter
     */
    private void doDiscovery() {
        if (D) Log.d(TAG, "doDiscovery()");

        // Indicate scanning in the title
        setProgressBarIndeterminateVisibility(true);
        setTitle(StringsModel.getStrings().optString(StringsModel.scanning));

        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            // A scan already running is cancelled first, so startDiscovery begins a fresh scan.
            mBtAdapter.cancelDiscovery();
        }

        // Request discover from androidAdapter
        mBtAdapter.startDiscovery();
    }

    // The on-click listener for all devices in the ListViews
    private OnItemClickListener mNewDeviceClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // Cancel discovery because it's costly and we're about to connect
            mBtAdapter.cancelDiscovery();

            // Get the device MAC address, which is the last 17 chars in the View
            String info = ((TextView) v).getText().toString();
            // A 17-character MAC plus the newline needs more than 18 characters, so a row such as
            // the none-found entry has no address. Such a row finishes with the RESULT_CANCELED
            // set in onCreate. Example: "Phone\nAA:BB:CC:DD:EE:FF" has 23 characters, and
            // substring(6) gives the address.
            if(info.trim().length()>18){
                String address = info.substring(info.length() - 17);

                // An address already in the bonded set is returned at once, with no pairing.
                Iterator it = pairedDevices.iterator();
                while (it.hasNext()) {
                    BluetoothDevice pairedDeviceModel = (BluetoothDevice) it.next();
                    if (address.trim().equals(pairedDeviceModel.getAddress().trim())) {

                        // Create the result Intent and include the MAC address
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_DEVICE_ADDRESS, address);

                        // Set result and finish this Activity
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }

                }
                // An address that is not bonded uses the clicked position to look up the device
                // object in mDevices.
                pairDevice(mDevices.get(position), address);
            }
            else
                finish();
        }
    };

    /**
     * The BroadcastReceiver that listens for discovered devices and
     * changes the title when discovery is finished
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A null device name is concatenated as the text "null".
                mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                mDevices.add(device);
                // When discovery is finished, change the Activity title
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(StringsModel.getStrings().optString(StringsModel.select_device));
                // The placeholder row is added to the list only and gets no matching entry in
                // mDevices.
                if (mNewDevicesArrayAdapter.getCount() == 0) {
                    mNewDevicesArrayAdapter.add(StringsModel.getStrings().optString(StringsModel.none_found));
                }
            }
        }
    };





    /**
     * Starts bonding by calling createBond through reflection. It returns RESULT_OK and finishes
     * right away, without waiting for the bond to finish. If the call throws, nothing is logged
     * and the activity stays open.
     */
    private void pairDevice(BluetoothDevice device,String address) {
        try {
            Log.d("pairDevice()", "Start Pairing...");
            Method m = device.getClass().getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[])null);
            Intent returnIntent = new Intent();
            returnIntent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } catch (Exception e) {
        }
    }
}
