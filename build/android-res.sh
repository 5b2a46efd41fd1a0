#!/usr/bin/env bash
# Unpacks the support library AARs: their classes go beside the app's (the test libraries' beside the
# tests'), their resources are compiled with the app's by aapt into R and target/resources.ap_.
set -euo pipefail
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=me.yokeyword.swipebackfragment
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    case $d in *androidx.test*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    if [ ! -d "$d" ]; then
        unzip -qo "$a" -d "$d"
        [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out
    fi
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.jx.wallet
END
