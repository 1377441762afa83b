package android.support.v4.media.session;

import android.content.Intent;
import android.content.IntentSender;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.activityresult.ActivityResultHolder;
import app.activityresult.IntentSenderRequest;
import app.common.ClientInfo2;
import app.ipc.resultreceiver.ResultReceiver;
import app.ipc.resultreceiver.ResultReceiverDescriptor;
import app.ipc.resultreceiver.ResultReceiverProxy;
import app.journal.report.SharedReportFile;

/**
 * The Parcelable.Creator of several parcelable classes; kind names the class whose CREATOR it is.
 * Each kind reads the fields back in the order that class's writeToParcel wrote them.
 */
public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 13: {
                // The stub's binder: a receiver in this process keeps its own stub, one from
                // elsewhere is reached through a proxy.
                ResultReceiver receiver = new ResultReceiver();
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface(ResultReceiverDescriptor.DESCRIPTOR);
                    if (local instanceof ResultReceiverDescriptor) {
                        receiver.binder = (ResultReceiverDescriptor) local;
                    } else {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        proxy.remote = binder;
                        receiver.binder = proxy;
                    }
                }
                return receiver;
            }
            case 14: {
                // Result code, then a flag telling whether an intent follows.
                int resultCode = parcel.readInt();
                Intent data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                return new ActivityResultHolder(data, resultCode);
            }
            case 15: {
                IntentSender sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intent intent = parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest(sender, intent, flagsMask, flagsValues);
            }
            case 28:
                return readClientInfo(parcel);
            // Kind 22 (SharedReportFile) is left out: its parcel holds only the file descriptor,
            // not the uri the class needs.
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 13:
                return new ResultReceiver[size];
            case 14:
                return new ActivityResultHolder[size];
            case 15:
                return new IntentSenderRequest[size];
            case 22:
                return new SharedReportFile[size];
            case 28:
                return new ClientInfo2[size];
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    /**
     * Reads the object written by ClientInfo2.writeToParcel: a header (id 20293, size), then fields
     * 1 name, 2 versionCode and 3 the effective version, each behind a header with its id in the low
     * 16 bits and its size in the high 16 bits (0xffff: the size follows as an int). Unknown fields
     * are skipped.
     */
    public static ClientInfo2 readClientInfo(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        int end = start + size;
        if ((header & 0xffff) != 20293 || end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        String name = null;
        int versionCode = 0;
        long version = -1L;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            int fieldSize = readSize(parcel, fieldHeader);
            int fieldStart = parcel.dataPosition();
            switch (fieldHeader & 0xffff) {
                case 1:
                    name = parcel.readString();
                    break;
                case 2:
                    versionCode = parcel.readInt();
                    break;
                case 3:
                    version = parcel.readLong();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(fieldStart + fieldSize);
        }
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        return new ClientInfo2(version, versionCode, name);
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xffff0000) == 0xffff0000) {
            return parcel.readInt();
        }
        return (header >> 16) & 0xffff;
    }
}
