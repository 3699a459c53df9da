/*
 * Plain enum of four constants with no fields or behaviour.
 */
package d.a0;

/**
 * Declaration order fixes each constant's ordinal; reordering changes ordinal() values.
 */
public enum ExistingWorkPolicy {
    REPLACE,

    KEEP,

    APPEND,

    APPEND_OR_REPLACE
}
