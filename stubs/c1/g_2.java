/* Stand-in: MPAndroidChart's PieData (not served) under the obfuscated name c1.g_2; g = its data set. */
package c1;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;

public class g_2 extends ChartData {
    public PieDataSet g() {
        return (PieDataSet) i.get(0);
    }
}
