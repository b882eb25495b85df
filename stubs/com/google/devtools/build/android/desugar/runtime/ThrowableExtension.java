// Stand-in for desugar's runtime ThrowableExtension, which the Android build tools add to apps
// that were desugared; only the member the code calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
