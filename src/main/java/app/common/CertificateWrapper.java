/*
 * A binder-backed certificate record whose identity is its byte content. The constructor stores a
 * hash of a 25-byte prefix, and equals compares that hash before it compares the full bytes from
 * getBytes. dispatchTransaction answers remote calls with either the bytes wrapped in a binder or
 * the hash.
 */
package app.common;

import internal.CertData;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import binder.BaseBinder;
import parcel.ParcelSupport;
import wrapper.BinderWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateWrapper extends BaseBinder implements CertData {
    public final int certHash;

    public CertificateWrapper(byte[] certHash) {
        super("com.google.android.gms.common.internal.ICertData");
        // Exactly 25 bytes are required; any other length throws before a hash is stored.
        if (certHash.length != 25) {
            throw new IllegalArgumentException();
        } else {
            this.certHash = Arrays.hashCode(certHash);
        }
    }

    /**
     * Maps each char to one byte. ISO-8859-1 is a charset every Java platform must support, so the
     * AssertionError covers a case that cannot occur.
     */
    public static byte[] toIso88591Bytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getBytes();

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof CertData) {
            try {
                // keeps the RemoteException handler below valid for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                CertData otherWrapper2 = (CertData) other;
                // The hash check is a cheap first filter. For ByteCertificateWrapper, equal full
                // bytes always share the same 25-byte prefix hash, which keeps hashCode consistent
                // with equals.
                if (((CertificateWrapper) otherWrapper2).certHash != this.certHash) {
                    return false;
                } else {
                    byte[] otherBytes = ((CertificateWrapper) otherWrapper2).getBytes();
                    byte[] bytes = new BinderWrapper(otherBytes).value;
                    return Arrays.equals(this.getBytes(), bytes);
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.certHash;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            // Code 1 writes the certificate bytes as a binder and code 2 writes the hash. Unknown
            // codes return false so that they count as unhandled.
            case 1:
                var bytes = getBytes();
                var bin = new BinderWrapper(bytes);
                reply.writeNoException();
                // loads ParcelSupport before the binder is written
                int marker = ParcelSupport.marker;
                reply.writeStrongBinder(bin);
                return true;
            case 2:
                reply.writeNoException();
                reply.writeInt(this.hashCode());
                return true;
            default:
                return false;
        }
    }
}
