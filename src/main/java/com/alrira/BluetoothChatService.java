/*
 * Runs a card link with three kinds of worker thread, all switched under the service's lock.
 * start() listens and connect(device) dials; either path ends in connected(), which cancels the
 * other workers, starts the reader/writer thread and reports the device name and CONNECTED.
 * writeCard works only in that state and hands the card to the open link's thread. A failed dial
 * or a lost link goes through linkEnded, which listens again if start() was called before, or
 * drops to NONE after stop(). The static fields are shared by every instance.
 */
package com.alrira;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alrira.bo.Businesscard_BO;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.UUID;

/**
 * Exchanges business cards with a nearby phone over a Bluetooth RFCOMM link. One thread listens
 * for an incoming link, one opens a link to a chosen device, and one runs the open link: it reads
 * the cards the other side sends and writes ours, each card as a serialized Businesscard_BO; any
 * other class ends the link.
 * Everything is reported to the screen's Handler: 1 state change (arg1 = state), 2 a card read
 * (obj), 3 a card written (obj), 4 the other device's name (bundle "device_name"), 5 a message to
 * show (bundle "toast").
 */
public class BluetoothChatService {
    private static final String TAG = "BluetoothChatService";
    private static final String NAME = "AlriraBusinessCard";
    /**
     * Both phones must use this same UUID: the listener registers it in its service record and the
     * dialer looks it up on the remote device.
     */
    private static final UUID CARD_UUID = UUID.fromString("6e3f6a52-2b8c-4d8e-9a0e-5f1c4b7d2a90");

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /** True while the service listens or holds a link. */
    public static boolean threadStarted = false;
    /** The device of the open link, so a second send reuses it. */
    public static BluetoothDevice alreadyConnectedDevice;

    private final Handler mHandler;
    private final BluetoothAdapter mAdapter;
    private AcceptThread mAcceptThread;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    /**
     * Read and written only under the object lock, and changed only through setState, so the
     * screen is told of every change.
     */
    private int mState;

    public BluetoothChatService(Context context, Handler handler, BluetoothAdapter adapter) {
        mAdapter = adapter;
        mHandler = handler;
        mState = STATE_NONE;
    }

    private synchronized void setState(int state) {
        mState = state;
        // arg1 carries the new state; arg2 is unused and set to -1.
        mHandler.obtainMessage(BusinesscardActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /** Listens for a phone that opens a link to this one. */
    public synchronized void start() {
        // A dial or open link is dropped before listening, so start() called from linkEnded clears
        // leftovers. An existing accept thread is kept, so a second start() does not open a second
        // server socket.
        cancelConnect();
        cancelConnected();
        if (mAcceptThread == null) {
            mAcceptThread = new AcceptThread();
            mAcceptThread.start();
        }
        threadStarted = true;
        setState(STATE_LISTEN);
    }

    /** Opens a link to the device; a card waiting to be sent goes once it is open. */
    public synchronized void connect(BluetoothDevice device) {
        // In LISTEN state the accept thread keeps running while this dial goes on, so either an
        // incoming link or this dial may reach connected() first.
        if (mState == STATE_CONNECTING)
            cancelConnect();
        cancelConnected();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Reached from the accept thread, which already holds this lock, or from a dial thread. Only
     * one link is kept, so any other dial, the old link and the listener are all closed here.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        cancelConnect();
        cancelConnected();
        if (mAcceptThread != null) {
            mAcceptThread.cancel();
            mAcceptThread = null;
        }
        alreadyConnectedDevice = device;
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();

        Message msg = mHandler.obtainMessage(BusinesscardActivity.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(BusinesscardActivity.DEVICE_NAME, deviceName(device));
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    private static String deviceName(BluetoothDevice device) {
        try {
            // getName can throw SecurityException when the app lacks the Bluetooth connect
            // permission; the address is shown instead.
            return device.getName() != null ? device.getName() : device.getAddress();
        } catch (SecurityException e) {
            return device.getAddress();
        }
    }

    public synchronized void stop() {
        cancelConnect();
        cancelConnected();
        if (mAcceptThread != null) {
            mAcceptThread.cancel();
            mAcceptThread = null;
        }
        // Clearing this makes a later linkEnded report NONE instead of listening again.
        threadStarted = false;
        alreadyConnectedDevice = null;
        setState(STATE_NONE);
    }

    /** Sends the card over the open link (nothing happens without one). */
    public void writeCard(Businesscard_BO card) {
        // The thread is taken under the lock, but the write runs outside it, so a slow write does
        // not block state changes. If the link is closed meanwhile, the write fails with
        // IOException and the user gets a toast.
        ConnectedThread thread;
        synchronized (this) {
            if (mState != STATE_CONNECTED)
                return;
            thread = mConnectedThread;
        }
        thread.write(card);
    }

    /**
     * Both cancel helpers are called only from synchronized methods, so they run under the service
     * lock.
     */
    private void cancelConnect() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
    }

    private void cancelConnected() {
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    private void toast(String text) {
        Message msg = mHandler.obtainMessage(BusinesscardActivity.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(BusinesscardActivity.TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /** A failed or dropped link: tell the user and listen again. */
    private void linkEnded(String text) {
        toast(text);
        synchronized (this) {
            alreadyConnectedDevice = null;
            mConnectedThread = null;
            mConnectThread = null;
            if (threadStarted)
                start();
            else
                setState(STATE_NONE);
        }
    }

    private class AcceptThread extends Thread {
        private final BluetoothServerSocket serverSocket;

        AcceptThread() {
            BluetoothServerSocket socket = null;
            try {
                // If registering fails, serverSocket stays null and run returns at once.
                socket = mAdapter.listenUsingRfcommWithServiceRecord(NAME, CARD_UUID);
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "listen failed", e);
            }
            serverSocket = socket;
        }

        @Override
        public void run() {
            if (serverSocket == null)
                return;
            // accept blocks until a link arrives or cancel closes the server socket; the
            // IOException that close causes ends the loop.
            while (true) {
                BluetoothSocket socket;
                try {
                    socket = serverSocket.accept();
                } catch (IOException e) {
                    break;
                }
                if (socket != null) {
                    synchronized (BluetoothChatService.this) {
                        // The state is checked under the service lock: a link accepted while
                        // CONNECTED or after stop is closed. The loop ends after the first link
                        // either way.
                        if (mState == STATE_LISTEN || mState == STATE_CONNECTING) {
                            connected(socket, socket.getRemoteDevice());
                        } else {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                Log.e(TAG, "close of an unwanted link failed", e);
                            }
                        }
                    }
                    break;
                }
            }
        }

        void cancel() {
            try {
                if (serverSocket != null)
                    serverSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close of the listener failed", e);
            }
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
            try {
                // On failure socket stays null; connect then throws NullPointerException, which
                // run catches as a failed dial.
                socket = device.createRfcommSocketToServiceRecord(CARD_UUID);
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "socket failed", e);
            }
        }

        @Override
        public void run() {
            try {
                // An ongoing device scan slows a new link, so it is stopped before dialing.
                if (mAdapter.isDiscovering())
                    mAdapter.cancelDiscovery();
            } catch (SecurityException e) {
                Log.e(TAG, "cancel discovery failed", e);
            }
            try {
                socket.connect();
            } catch (IOException | SecurityException | NullPointerException e) {
                cancel();
                synchronized (BluetoothChatService.this) {
                    // If this dial was cancelled or replaced, mConnectThread no longer points
                    // here; the failure is expected and is not reported.
                    if (mConnectThread != this)
                        return;
                }
                linkEnded("Unable to connect device");
                return;
            }
            synchronized (BluetoothChatService.this) {
                // Cleared before connected() so that its cancelConnect does not close the socket
                // just opened.
                mConnectThread = null;
            }
            connected(socket, device);
        }

        void cancel() {
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close of the link failed", e);
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private ObjectOutputStream out;
        /**
         * Volatile because cancel sets it from another thread; run uses it to tell a deliberate
         * close from a lost link.
         */
        private volatile boolean closed;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
        }

        /**
         * Created once under this thread's lock, since run and write may both ask for it from
         * different threads. The flush sends the stream header at once.
         */
        private synchronized ObjectOutputStream out() throws IOException {
            if (out == null) {
                out = new ObjectOutputStream(socket.getOutputStream());
                out.flush();
            }
            return out;
        }

        @Override
        public void run() {
            try {
                // ObjectInputStream's constructor blocks until it reads the other side's header,
                // so each side writes its own header first; otherwise both phones would wait
                // forever.
                out();
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream()) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        // Each class descriptor read goes through here. Any name other than
                        // Businesscard_BO throws InvalidClassException, which the catch below
                        // turns into the end of the link.
                        if (!desc.getName().equals(Businesscard_BO.class.getName()))
                            throw new InvalidClassException(desc.getName(), "not a business card");
                        return super.resolveClass(desc);
                    }
                };
                while (true) {
                    Object card = in.readObject();
                    if (card instanceof Businesscard_BO)
                        mHandler.obtainMessage(BusinesscardActivity.MESSAGE_READ, card).sendToTarget();
                }
            } catch (IOException | ClassNotFoundException e) {
                // After cancel the closed socket makes the read throw; closed keeps that from
                // being reported as a lost link.
                if (!closed) {
                    cancel();
                    linkEnded("Device connection was lost");
                }
            }
        }

        void write(Businesscard_BO card) {
            try {
                ObjectOutputStream stream = out();
                // Same monitor as out(), so cards written from two threads are never interleaved
                // in the stream.
                synchronized (this) {
                    stream.writeObject(card);
                    stream.flush();
                }
                // Reported only after the flush succeeded.
                mHandler.obtainMessage(BusinesscardActivity.MESSAGE_WRITE, card).sendToTarget();
            } catch (IOException e) {
                Log.e(TAG, "send failed", e);
                toast("Unable to send the card");
            }
        }

        void cancel() {
            // Set before the socket is closed, so run's catch already sees it when the read fails.
            closed = true;
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close of the link failed", e);
            }
        }
    }
}
