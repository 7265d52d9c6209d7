#!/bin/bash
# Does what the Android build would for this Maven build: the aar classes into target/classes,
# R classes and the resource apk from aapt, Robolectric's test config, and the native library
# that MdidListener loads.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar/x $T/generated-sources/r $T/native $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=com.peldevik.sdk:com.qq.e
for a in $T/aar/*.aar; do
    d=$T/aar/x/$(basename "$a" .aar)
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d $T/classes
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    fi
done
# aars that only the tests use (Robolectric's androidx.test)
for a in $T/aar-test/*.aar; do
    if [ ! -e "$T/aar/$(basename "$a")" ]; then
        unzip -p "$a" classes.jar > $T/aar-test.jar && unzip -qo $T/aar-test.jar -d $T/test-classes
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --custom-package com.ralrarix.qm --extra-packages "$pkgs" -F $T/resources.ap_
find $T/generated-sources/r -name Manifest.java -delete
gcc -shared -fPIC -o $T/native/libnllvm1623827671.so stubs/native/nllvm1623827671.c
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ralrarix.qm
PROPS
