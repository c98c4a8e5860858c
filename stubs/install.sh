#!/bin/sh
# Builds the stand-ins in this folder and installs them where the app runs them, on the machine
# that stands in for the device (as root): the four benchmark programs in the app's data folder,
# su and chmod in /system/bin.
set -e
cd "$(dirname "$0")"
dir=/data/data/com.tutorial
mkdir -p "$dir" /system/bin
gcc -O2 -pthread -o "$dir/mpac_cpu_bm" mpac.c -lm
for name in mpac_mem_bm mpac_cache_ctc_bm mpac_disk_bm; do
	cp "$dir/mpac_cpu_bm" "$dir/$name"
done
chmod 755 "$dir"/mpac_*
install -m 755 su /system/bin/su
ln -sf "$(command -v chmod)" /system/bin/chmod
