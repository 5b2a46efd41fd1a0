/*
 * Defines a Binder interface of thirteen remote calls, all without arguments except queryIndex,
 * plus the Stub and Proxy pair that carries them across processes. A client obtains an instance
 * through Stub.asInterface: in the same process it gets the Stub implementation directly,
 * otherwise a Proxy that writes the interface token and any argument into a request Parcel, calls
 * transact with a fixed code and reads the reply. The service extends Stub and implements the
 * methods; Stub.onTransact matches the code, checks the token, calls the implementation and writes
 * the result. Codes and the order of written and read values must stay identical on both sides, or
 * calls reach the wrong method or read garbage.
 */
package com.jx.launcher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DataController extends IInterface {
    int getCount() throws RemoteException;

    String getDescription() throws RemoteException;

    int getLevel() throws RemoteException;

    int getCode() throws RemoteException;

    String getName() throws RemoteException;

    byte[] getPayload() throws RemoteException;

    float getRatio() throws RemoteException;

    String getSubtitle() throws RemoteException;

    String getSummary() throws RemoteException;

    String getTitle() throws RemoteException;

    String getToken() throws RemoteException;

    int queryIndex(int i) throws RemoteException;

    void refresh() throws RemoteException;

    /**
     * Abstract server side: subclasses supply the thirteen methods, and the Binder framework
     * delivers incoming calls to onTransact.
     */
    public static abstract class Stub extends Binder implements DataController {
        private static class Proxy implements DataController {
            /**
             * Binder every call is sent through; asBinder returns it unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Pattern shared by the proxy methods: write the descriptor so the service's
             * enforceInterface check passes, transact with flags 0 (a blocking two-way call), let
             * readException rethrow any exception the service reported, then read the result; the
             * finally block recycles both Parcels to the pool even when transact or readException
             * throws. Code 9 maps to getSummary in onTransact.
             */
            public String getSummary() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(9, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 7; the reply holds one string written by writeString, possibly null.
             */
            public String getSubtitle() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 4; the int follows the no-exception marker in the reply, so readException must
             * run before readInt.
             */
            public int getLevel() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 10 returns an int.
             */
            public int getCount() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(10, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 13, the highest code, returns a string.
             */
            public String getDescription() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(13, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 12 returns an int.
             */
            public int getCode() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(12, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 11 returns a string.
             */
            public String getName() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(11, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 1; createByteArray reads the length prefix written by writeByteArray and
             * allocates a new array, returning null when the service wrote a null array.
             */
            public byte[] getPayload() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 6 returns a float, read with readFloat to match writeFloat on the service side.
             */
            public float getRatio() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readFloat();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 5 returns a string.
             */
            public String getTitle() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 2 returns a string.
             */
            public String getToken() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 8 is the only call with an argument: the int is written after the token, and
             * onTransact reads it back with readInt in the same position before calling
             * queryIndex.
             */
            public int queryIndex(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    this.remote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 3 has no return value, but readException is still read so a service-side
             * exception surfaces here.
             */
            public void refresh() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Identifies the interface: written as the token by the proxy, checked by
         * enforceInterface, used as the local-interface key and returned for
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.jx.launcher.DataController";

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface on the same binder
            // returns it, letting asInterface skip the Proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null; a binder whose local interface is this type is returned as
         * is, and any other is wrapped in a new Proxy on each call.
         */
        public static DataController asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DataController)) {
                return new Proxy(iBinder);
            }
            return (DataController) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code; each known case returns true after writing the
         * no-exception marker and then the result, in the order the Proxy reads them.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    byte[] payload = getPayload();
                    parcel2.writeNoException();
                    parcel2.writeByteArray(payload);
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    String text = getToken();
                    parcel2.writeNoException();
                    parcel2.writeString(text);
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    refresh();
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    int number = getLevel();
                    parcel2.writeNoException();
                    parcel2.writeInt(number);
                    return true;
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    text = getTitle();
                    parcel2.writeNoException();
                    parcel2.writeString(text);
                    return true;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    float ratio = getRatio();
                    parcel2.writeNoException();
                    parcel2.writeFloat(ratio);
                    return true;
                case 7:
                    parcel.enforceInterface(DESCRIPTOR);
                    text = getSubtitle();
                    parcel2.writeNoException();
                    parcel2.writeString(text);
                    return true;
                case 8:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The argument is read from the request only after the interface check,
                    // matching the Proxy's write order.
                    number = queryIndex(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(number);
                    return true;
                case 9:
                    parcel.enforceInterface(DESCRIPTOR);
                    text = getSummary();
                    parcel2.writeNoException();
                    parcel2.writeString(text);
                    return true;
                case 10:
                    parcel.enforceInterface(DESCRIPTOR);
                    number = getCount();
                    parcel2.writeNoException();
                    parcel2.writeInt(number);
                    return true;
                case 11:
                    parcel.enforceInterface(DESCRIPTOR);
                    text = getName();
                    parcel2.writeNoException();
                    parcel2.writeString(text);
                    return true;
                case 12:
                    parcel.enforceInterface(DESCRIPTOR);
                    number = getCode();
                    parcel2.writeNoException();
                    parcel2.writeInt(number);
                    return true;
                case 13:
                    parcel.enforceInterface(DESCRIPTOR);
                    text = getDescription();
                    parcel2.writeNoException();
                    parcel2.writeString(text);
                    return true;
                // Framework query for the interface name, answered by writing the descriptor
                // alone, with no token check and no exception marker.
                case INTERFACE_TRANSACTION:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                // Unknown codes fall through to Binder's own handling, which covers the
                // framework's reserved codes and otherwise returns false.
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }

}
