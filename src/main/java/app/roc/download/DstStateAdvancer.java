/*
 * A function object tied to one DstDownloadViewModel that advances its persisted DST progress.
 * invoke raises the stored dstState by one when it receives SUCCESS, leaves it alone for any other
 * result, and always returns Unit. equals and hashCode treat two advancers as the same when their
 * view models are the same, and toString gives a lambda-style description.
 */
package app.roc.download;

import io.reactivex.Single;

import java.io.Serializable;

import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import kotlin.jvm.internal.Reflection;

public final class DstStateAdvancer implements Q4.l, R4.g_2, Serializable {
    public final DstDownloadViewModel dst;

    public DstStateAdvancer(DstDownloadViewModel dstDownloadViewModel) {
        this.dst = dstDownloadViewModel;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof DstStateAdvancer)) {
            return false;
        }

        // Equality depends only on the wrapped view model, so two advancers built for one model
        // compare equal.
        if(!(R4.i.a(this.dst, ((DstStateAdvancer)object).dst))) {
            return false;
        }

        if(!(DstDownloadViewModel.class.equals(DstDownloadViewModel.class))) {
            return false;
        }

        return true;
    }

    @Override
    public int getArity() {
        return 1;
    }

    @Override
    public int hashCode() {
        int v0 = 0;
        // A null view model contributes 0; the model's hash is then mixed with fixed constants
        // through repeated multiplication by 31.
        int v4 = (this.dst != null ? this.dst.hashCode() : v0) * 31;
        return (((((DstDownloadViewModel.class.hashCode() + v4) * 31 + 1119607780) * 31 - 2116282834) * 31 + 1237) * 31 + 1) * 31 + 4;
    }

    @Override
    public Object invoke(Object object) {
        R4.i.f(((RocResult)object), "p0");
        DstDownloadViewModel dstDownloadViewModel = this.dst;
        // Example: a SUCCESS while the stored state is 1 logs "1 → 2" and writes 2; after that, a
        // step with threshold 1 is skipped on the next resume.
        if(((RocResult)object) == RocResult.SUCCESS) {
            int v0 = dstDownloadViewModel.getRocPrefs().getDstState();
            int v2 = v0 + 1;
            dstDownloadViewModel.log.debug("ROC DST state change: {} \u2192 {}", v0, v2);
            dstDownloadViewModel.getRocPrefs().setDstState(v2);
        }

        Single.just(((RocResult)object));
        return D4.m.a;
    }

    @Override
    public String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
