#!/bin/sh
# Unpacks the AARs into target/classes; aapt makes R (target/r) and the apk Robolectric loads.
set -e
mkdir -p target/classes target/r target/aar
res="-S src/main/res"
pkgs=""
for aar in "$@"; do
    d=target/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
    if [ -d "$d/res" ]; then
        # aapt v1 reads neither <id name=...> nor android:lStar.
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s/name="android:lStar"/format="float" name="android_lStar"/; s/android:lStar/android_lStar/g' {} +
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m -J target/r -M src/main/AndroidManifest.xml $res --auto-add-overlay \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
