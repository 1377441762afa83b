// Stand-in: half-renamed name of the same merged activity-result contracts as h0.K_2 (activity
// 1.2.4), chosen by kind (3 = StartActivityForResult).
package fragment;

public class ResultContract extends h0.K_2 {
    public ResultContract(int kind) {
        super(kind);
    }
}
