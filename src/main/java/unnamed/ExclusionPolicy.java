/*
 * Two yes-or-no checks: whether a whole class, or one field, is skipped.
 */
package unnamed;

interface ExclusionPolicy {
    boolean skipsClass(Class<?> type);

    boolean skipsField(FieldInfo field);
}
