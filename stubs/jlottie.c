/* Stand-in for the Lottie renderer's native library (not rebuilt): it defines nothing; main_2 only loads it. */
