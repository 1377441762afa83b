/* Stand-in: WorkManager's WorkGenerationalId (work-runtime: work spec id + generation) under the
 * name app.data.Entry. */
package app.data;

public final class Entry {
    public final String workSpecId;
    public final int generation;

    public Entry(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
