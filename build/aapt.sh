#!/bin/bash
# Run by Maven (generate-sources) after copy-dependencies has put the AARs in target/aar and target/test-aar.
# Unpacks their classes (main ones to target/classes, test ones to target/test-classes), makes R with aapt
# for the app and for each library that has resource ids, and writes Robolectric's test_config.properties
# (the app has no assets: target/assets stays empty).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
res=(-S src/main/res)
pkgs=()
unpack() { # aar, classes dir
    d=$t/aar-unpacked/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" "$2"
    unzip -qo "$1" -d "$d"
    unzip -qo "$d/classes.jar" -d "$2"
}
for aar in "$t"/aar/*.aar; do
    unpack "$aar" "$t/classes"
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done
for aar in "$t"/test-aar/*.aar; do unpack "$aar" "$t/test-classes"; done

mkdir -p "$t/generated-sources/r" "$t/assets"
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=iptv.av.com.avatariptvtv
android_merged_assets=$t/assets
EOF
