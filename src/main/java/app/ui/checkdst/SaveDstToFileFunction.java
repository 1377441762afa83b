package app.ui.checkdst;

import java.io.File;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenter;

/** Saves the downloaded key archive's first entry into the given file (the last step of the rollout). */
public final class SaveDstToFileFunction implements Function<Response<ResponseBody>, RocResult> {
    public final File file;

    public SaveDstToFileFunction(File file) {
        this.file = file;
    }

    @Override
    public RocResult apply(Response<ResponseBody> response) throws Exception {
        return RollOutCenter.downloadDstToFile(this.file, response);
    }
}
