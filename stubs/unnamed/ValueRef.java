// Stand-in for Kotlin's captured variable holder (Ref.ObjectRef).
package unnamed;

public final class ValueRef {
    public Object value;
}
