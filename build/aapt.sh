#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, then runs Debian's aapt over the app's resources and those of every unpacked AAR: writes R.java for the
# app and for each library package, and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        # aapt reads an id only in the form <item type="id">, a platform attribute only without a
        # format, and an id used before its layout declares it only as @+id
        [ ! -f "$dir/res/values/values.xml" ] || sed -i -e 's/<id name=/<item type="id" name=/' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$dir/res/values/values.xml"
        [ ! -d "$dir/res/layout" ] || sed -i 's#"@id/#"@+id/#g' "$dir"/res/layout*/*.xml
    fi
done
res=(-S "$root/src/main/res")
for d in "$target"/aar/*/res; do
    [ -d "$d" ] && res+=(-S "$d")
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target"/aar/*/AndroidManifest.xml | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" \
    -I "$framework" "${res[@]}" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
