package app.ui.checkdst;

import app.vpn.VpnCore;

import java.io.File;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.CheckDstInfo;

import util.future.ComponentNames;

// класс для хранения информации в процессе сканирования папок с Dst
public final class CheckDstEntry
{
    public static final Logger log = LoggerFactory.getLogger(CheckDstEntry.class);

    public final File file;  // файл
    public final String fileName;  // имя файла - кэш
    public final ConfigProvider dstType;
    public String parentPath; // путь к папке - кэш

    // callback для уведомления об изменении состояния
    public DstCallback listener = null;
    
    // ссылка на объект с результатами проверки, изначально null
    public CheckDstInfo checkInfo = null;

    // состояние: 1 PENDING, 2 QUEUED, 3 CHECKING, 4 CHECKED
    public int state = 1;


    /**
     * The file must have a parent directory; a null parent fails at startsWith below.
     */
    public CheckDstEntry(File file)
    {
        this.file = file;
        this.fileName = file.getName();
        this.parentPath = file.getParent();

        // путь строится относительно корневой папки своего типа
        ConfigProvider type = null;
        // The first provider whose absolute root prefixes the parent wins. With root /a/keys,
        // parent /a/keys/x becomes /x/. With no match, dstType stays null and parentPath keeps the
        // full parent path.
        for(ConfigProvider pt : ConfigProvider.values())
        {
            String base = pt.rootDir.getAbsolutePath();
            if(parentPath.startsWith(base)) {
                parentPath = parentPath.replace(base, "") + '/';
                type = pt;
                break;
            }
        }
        dstType = type;
    }



    /** Выполняет проверку и возвращает результаты. */
    public final CheckDstInfo checkDst(final VpnCore vpnCore)
    {
        final File file = this.file;
        // CHECKED is set in finally, so listeners see it even when the check throws. The exception
        // still propagates, and checkInfo keeps its earlier value.
        state = 3; // CHECKING
        notifyListener();
        try {
            log.trace("chk  in {}", file.getName());
            checkInfo = vpnCore.getKsm().getKeysInfo(file.getPath());
            log.trace("chk out {}", file.getName());
        } finally {
            state = 4; // CHECKED
            notifyListener();
        }

        return checkInfo;
    }
    
    
    // заменяет элемент списка модели с этим dst и сообщает об изменении
    public final void notifyListener()
    {
        final DstCallback listener = this.listener;
        if(listener != null) {
            log.debug("data changed! {}", this.toString());
            final SearchViewModel model = listener.owner;
            final DstListItem item = DstListItem.fromEntry(this);
            SearchViewModel.log.debug("changed {}", item.toString());
            final ArrayList items = model.items;
            // Only the first item holding this same instance is replaced (identity comparison,
            // since equals is not overridden), and then the list is republished. If the entry is
            // absent, nothing is published.
            for (int i = 0; i < items.size(); i++) {
                if (((CheckDstEntry) ((DstListItem) items.get(i)).first).equals(this)) {
                    SearchViewModel.log.debug(" \u21d2 changed {}", Integer.valueOf(i));
                    items.set(i, item);
                    model.itemsSubject.h(items);
                    return;
                }
            }
        } else {
            log.debug("listener is null! {}", this.toString());
        }
    }
    
    
    public String toString() {
        return ComponentNames.join(file.getAbsolutePath(), " ", switch (state) {
            case 1 -> "PENDING";
            case 2 -> "QUEUED";
            case 3 -> "CHECKING";
            case 4 -> "CHECKED";
            // Any state outside 1–4 throws here, so state must stay within that range.
            default -> throw new NullPointerException();
        });
    }

}
