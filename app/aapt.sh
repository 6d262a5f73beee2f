#!/usr/bin/env bash
# Makes R.java for the app, the base library and every AAR package (one set of ids), and the
# resource package (resources.ap_) that Robolectric reads. Debian's aapt, framework-res of API 29.
# Usage: aapt.sh <project root> <unpacked AARs dir> <output dir>
set -euo pipefail
root=$1 aars=$2 out=$3
libs=() pkgs=com.lanrifen.base
for d in "$aars"/*/; do
  if [ -d "$d/res" ]; then
    libs+=(-S "$d/res")
    pkgs+=":$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
mkdir -p "$out/generated-sources/r"
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libs[@]}" "${assets[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$pkgs"
