package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation (not served here): the type that SupportActivity and SupportFragment
 * take for fragments they start, load or find, and the result codes of setFragmentResult.
 */
public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    boolean onBackPressedSupport();
}
