/*
 * Serves as the Rx callback for one SearchViewModel, with the role chosen by kind. As a consumer
 * it either turns each found file into a new list row (kind 2) or handles a stream error (other
 * kinds). As a mapping function it checks a CheckDstEntry and pairs the entry with the result.
 */
package app.ui.checkdst;

import java.io.File;

import app.util2.Pair;

import app.vpn.ErrorReporter2;

// kind 0 — слушатель записи dst, 2 — найденные файлы, прочие — ошибки
public final class DstCallback implements h4.n_2, h4.f_2
{
    public final SearchViewModel owner;
    public final int kind;

    @Override
    public void accept(Object value)
    {
        switch (kind) {
            case 2: passFoundFileToModel( (File) value);
            break; default: finished( (Throwable) value);
        }
    }


    @Override
    @SuppressWarnings({"unchecked", "rawtypes"}) public Object apply(Object entry)
    {
        // Runs checkDst on the calling thread, so the entry's state changes and listener
        // notifications also happen there.
        return new Pair((CheckDstEntry) entry, ((CheckDstEntry) entry).checkDst(owner.vpnCore));
    }


    private void finished(Throwable thr) {

        ErrorReporter2.logAndCheckDeadSystem("DLVM:rx error 2", thr);

        owner.loadingSubject.h(Boolean.FALSE);
    }


    /** @param file найденный файл dst */
    @SuppressWarnings("unchecked")
    private void passFoundFileToModel(File file)
    {
        final SearchViewModel model = owner;
        final CheckDstEntry entry = new CheckDstEntry(file);
        // A kind-0 callback on the same model lets the entry's notifyListener find this row later
        // and replace it.
        entry.listener = new DstCallback(model, 0);
        var item = DstListItem.fromEntry(entry);

        var l=model.items;
        l.add( item );

        model.itemsSubject.h(l);
    }


    public DstCallback(SearchViewModel model, int i) {
        this.owner=model;
        this.kind = i;
   }
}
