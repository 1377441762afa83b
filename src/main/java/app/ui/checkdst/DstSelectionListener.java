package app.ui.checkdst;

import android.view.View;

// интерфейс для обработки нажатий
public interface DstSelectionListener
{
    /**
     * Both methods receive the clicked view itself.
     */
    void onDstSelected(View view);

    void onBadDstSelected(View view);
}
