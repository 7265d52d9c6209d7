/* Stand-in for the OAID SDK's native library: empty, so that MdidListener's System.loadLibrary finds it. */
