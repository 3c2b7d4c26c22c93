#!/bin/bash
# Compiles src/main/res and the manifest with Debian's aapt: R.java for the compiler, and the
# resource package (assets included) with the test config that Robolectric reads it through.
set -e
cd "$(dirname "$0")"
FRAMEWORK="$1"
OUT=target/generated-sources/r
rm -rf "$OUT" && mkdir -p "$OUT" target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -J "$OUT" -M src/main/AndroidManifest.xml -S src/main/res \
    -A src/main/assets -I "$FRAMEWORK" -F target/resources.ap_
# aapt also writes Manifest.java for the declared permission; the first commit's one stays.
rm -f "$OUT/com/cyveto/mathfun/Manifest.java"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.cyveto.mathfun
PROPS
