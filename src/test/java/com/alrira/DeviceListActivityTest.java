/*
 * Checks the Bluetooth device picker. A bonded device is set on the default adapter, and an
 * ACTION_FOUND broadcast is sent for it. The test checks that its row shows name and address, and
 * that a click sets RESULT_OK with the address extra.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

import alrira.com.R;

/** The Bluetooth device picker: devices found nearby; a paired one is handed back by address. */
public class DeviceListActivityTest extends AppTest {

    @Test
    public void aPairedDeviceFoundNearbyIsReturned() {
        com.alrira.dashboard.DashboardActivity home = EngageFlow.home();
        // Both permissions are granted before the picker starts, so its Bluetooth calls run
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice phone = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
        shadowOf(phone).setName("Ben's phone");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Collections.singleton(phone));

        DeviceListActivity picker = EngageFlow.start(DeviceListActivity.class, new Intent(home, DeviceListActivity.class));
        // Sending ACTION_FOUND stands for discovery, and the picker's receiver adds the device to
        // the new_devices list.
        picker.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
        // The settle lets the broadcast reach the receiver before the list is read.
        Wait.settle(100);
        ListView found = picker.findViewById(R.id.new_devices);
        // A row's text is the name, a newline, then the address.
        assertEquals("Ben's phone\nAA:BB:CC:DD:EE:FF", ((TextView) found.getAdapter().getView(0, null, found)).getText().toString());

        // performItemClick goes through the list's item listener, the same path as a user's tap.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("AA:BB:CC:DD:EE:FF", shadowOf(picker).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
    }
}
