#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources). Maven puts no AAR on a class
# path, so this unpacks the AARs it copied to target/aar: their classes into target/classes (test
# AARs into target/test-classes). Then one aapt run over the app's res and every library's res
# writes R.java for the app and each library package, and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    kind=$(basename "$(dirname "$aar")")
    [ "$kind" = test ] && [ -f "$t/aar/main/$name.aar" ] && continue
    x=$t/aar/x/$name
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    out=$t/classes
    [ "$kind" = test ] && out=$t/test-classes
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$kind" = test ] && continue
    if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then
        # Android 10's aapt reads neither <id name="x"/> nor android:lStar, which it does not define.
        find "$x/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
            -e 's#[[:space:]]*android:lStar="[^"]*"##g' -e '/<attr name="android:lStar"/d' \
            -e '/<item name="android:lStar"/d' {} +
        res+=(-S "$x/res")
    fi
    if [ -n "$(ls -A "$x/res" 2>/dev/null)" ] || [ -s "$x/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.brarovio.songs
EOF
