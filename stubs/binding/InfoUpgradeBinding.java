/*
 * Stand-in: the half-renamed binding.InfoUpgradeBinding for the on-subscribe of room-rxjava2's
 * RxRoom.createFlowable(db, tableNames) (Room 2.6.1): emits once at subscription and again each
 * time the InvalidationTracker reports one of the tables changed.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;

public final class InfoUpgradeBinding implements FlowableOnSubscribe<Object> {
    /** The item RxRoom emits for "the tables changed, query again". */
    public static final Object NOTHING = new Object();

    private final String[] tableNames;
    private final RoomDatabase database;

    public InfoUpgradeBinding(String[] tableNames, int kind, RoomDatabase database) {
        this.tableNames = tableNames;
        this.database = database;
    }

    @Override
    public void subscribe(FlowableEmitter<Object> emitter) {
        final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(NOTHING);
                }
            }
        };
        if (!emitter.isCancelled()) {
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(NOTHING);
        }
    }
}
