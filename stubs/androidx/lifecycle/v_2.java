// Stand-in for the lifecycle type of TaskOperation.TaskBuilder's fragment field; nothing calls it.
package androidx.lifecycle;

public class v_2 {
}
