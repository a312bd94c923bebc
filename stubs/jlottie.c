/* Stand-in for the Lottie renderer's native library (not rebuilt): it defines nothing; main only loads it. */
