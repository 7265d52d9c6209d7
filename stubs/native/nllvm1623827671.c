/* Stand-in for the MSA SDK's native library: empty, so that MdidListener's System.loadLibrary finds it. */
