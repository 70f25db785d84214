#!/bin/bash
# Unpacks the AARs that Maven copied (classes into the class folders) and runs aapt once over the
# app's resources and every AAR's, writing R and the resource APK that Robolectric loads.
set -e
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar/x"
res=()
packages=()
for kind in main test; do
    out="$target/classes"
    [ "$kind" = test ] && out="$target/test-classes"
    for aar in "$target/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/x/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -q -o "$jar" -d "$out" || [ $? -eq 11 ]
        done
        [ "$kind" = main ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res[@]}" \
    -A "$root/src/main/assets" \
    --custom-package com.app.jilo \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
# The app keeps its own Manifest class (its permission names carry the application id)
rm -f "$target/generated-sources/r/com/app/jilo/Manifest.java"
