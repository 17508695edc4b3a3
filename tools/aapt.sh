#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, assets into one folder),
# then has Debian's aapt make R for the app and each library with resources, and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/assets $t/generated-sources/r
mkdir -p $t/classes $t/assets $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $t/classes
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." $t/assets/
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt v1 rejects some aapt2-era forms: rewrite them in the unpacked copy
  find "$d/res" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/app.ap_
