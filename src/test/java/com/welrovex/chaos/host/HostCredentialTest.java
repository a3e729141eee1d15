package com.welrovex.chaos.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A credential request and the callback that carries its answer back to the requester. */
@RunWith(RobolectricTestRunner.class)
public class HostCredentialTest {

    /** A requester in the same process gets the result the credential service sends to its callback. */
    @Test
    public void resultReachesACallbackInTheSameProcess() throws Exception {
        final List<String> got = new ArrayList<>();
        ICHostCredentialCallback.Stub callback = new ICHostCredentialCallback.Stub() {
            @Override
            public void onResult(String vUser, Bundle result) {
                got.add(vUser + "=" + result.getString("token"));
            }

            @Override
            public void onStatus(String vUser, int stateCode, String message) {
            }
        };
        ICHostCredential.Stub service = new ICHostCredential.Stub() {
            @Override
            public boolean hasCredential(String vUser) {
                return true;
            }

            @Override
            public boolean requestCredential(String vUser, Bundle extras, ICHostCredentialCallback cb) {
                Bundle result = new Bundle();
                result.putString("token", "t1");
                cb.onResult(vUser, result);
                return true;
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.welrovex.chaos.host.ICHostCredential");
        data.writeString("ann");
        data.writeInt(0);
        data.writeStrongBinder(callback);
        assertTrue(service.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(1, reply.readInt());
        assertEquals("[ann=t1]", got.toString());
    }
}
