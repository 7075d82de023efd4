#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and links the resources with aapt:
# classes go to target/classes (test AARs: target/test-classes), R classes to target/generated-sources/aapt,
# the resource table to target/aapt/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/aapt $T/generated-sources/aapt
mkdir -p $T/aapt/gen $T/generated-sources/aapt $T/classes $T/test-classes
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  while read -r f; do
    d=$T/aar/$scope/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<attr name="android:lStar"[[:space:]]*/>##g' \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done < <(find $T/aars/$scope -name '*.aar' 2>/dev/null | sort)
  # The jars' manifests are not the build's own.
  rm -f $out/META-INF/MANIFEST.MF
done
appres=(); [ -d src/main/res ] && appres=(-S src/main/res)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${appres[@]}" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/aapt/gen --extra-packages "$extra" -F $T/aapt/resources.ap_
# The committed R.java stays the app's R.
rm -f $T/aapt/gen/com/evdarel/weather/radar/forecast/widget/R.java
cp -r $T/aapt/gen/. $T/generated-sources/aapt/
