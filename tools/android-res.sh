#!/bin/bash
# Run by the pom (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the AARs.
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes, test-scope AARs
#     (androidx.test:monitor, espresso-idling-resource) into target/test-classes: Maven puts no AAR on a class path;
#  2. compiles src/main/res + every AAR's res/ with Debian's aapt (v1) into target/resources.ap_ and
#     generates R.java for the app package and each library package (target/generated-sources/r);
#  3. writes com/android/tools/test_config.properties, which points Robolectric at the manifest and the apk.
# usage: android-res.sh BASEDIR BUILD_DIR      needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
base=$1; build=$2
app_pkg=com.zx.eselected
gen=$build/generated-sources/r
apk=$build/resources.ap_
props=$build/test-classes/com/android/tools/test_config.properties
framework=/usr/share/android-framework-res/framework-res.apk      # Android 10 (API 29)
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $framework ] ||
  { echo "android-res.sh: run 'apt-get install -y aapt android-framework-res unzip' first" >&2; exit 1; }

for scope in compile runtime test; do
  [ $scope = test ] && classes=$build/test-classes || classes=$build/classes
  mkdir -p "$classes"
  for f in "$build/aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}
    if [ -d "$d" ] && [ "$d" -nt "$f" ]; then continue; fi        # unpacked by an earlier build
    rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$classes"; fi
    done
    touch "$d"
  done
done
aars=$(ls -d "$build/aar/compile" "$build/aar/runtime" 2>/dev/null || true)

# aapt v1 predates forms that AARs built by newer AGP use; rewrite the unpacked copies (idempotent):
#   <id name="x"/>                       -> <item type="id" name="x"/>
#   <attr format="f" name="android:x"/>  -> <attr name="android:x"/>    (a styleable re-declaring a framework attr)
#   <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
#   "@id/x" before the "@+id/x"          -> "@+id/x"                    (layouts etc.)
# and drop folders qualified -v30 and up (material's values-v31: API 31 framework colours that Android 10's
# framework-res lacks); at run time the folder without the qualifier is used instead.
find $aars -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended \
     -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
find $aars -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
find $aars -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

res=(-S "$base/src/main/res")          # the app first: on a clash the first -S wins
pkgs=()
for d in $(printf '%s/*/ ' $aars); do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # an R class for each library with a non-empty R.txt (its code reads <package>.R)
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
[ -d "$base/src/main/assets" ] && res+=(-A "$base/src/main/assets")

pkgs+=(com.tencent.qcloud.tuikit.tuichat)   # the app's chat report screen and message holders read their layouts through TUIChat's R
new=$build/r-new; rm -rf "$new"; mkdir -p "$new" "$gen" "$(dirname "$props")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I $framework "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$new" -F "$apk"

# The merged hand-written R.java stays in src/ but out of the build (the pom excludes it): aapt's R is compiled.
# copy only changed R files, so that an unchanged R does not make javac recompile the whole module
(cd "$new" && find . -name '*.java') | while read -r f; do
  cmp -s "$new/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$new/$f" "$gen/$f"; }
done
(cd "$gen" && find . -name '*.java') | while read -r f; do [ -f "$new/$f" ] || rm -f "$gen/$f"; done
# Compile the R classes straight into target/classes: the pom's exclude of the hand-written
# com/zx/eselected/R.java would also hide a generated R given to the compiler as a source root.
if [ ! -f "$build/classes/com/zx/eselected/R.class" ] || [ -n "$(find "$gen" -name '*.java' -newer "$build/classes/com/zx/eselected/R.class")" ]; then
  find "$gen" -name '*.java' > "$build/r-sources.txt"
  javac -nowarn -encoding UTF-8 --release 17 -d "$build/classes" @"$build/r-sources.txt"
fi

cat > "$props" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$app_pkg
P
