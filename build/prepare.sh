#!/usr/bin/env bash
# Runs before compilation: fetches the AARs listed in build/aars.txt (and the androidx.test AARs that
# Robolectric brings), unzips their classes into target/classes (target/test-classes for test ones),
# links the app's res/ with theirs through Debian's aapt v1 against API 29 framework-res, compiles
# the generated R classes and writes Robolectric's test_config.properties.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=$BASE/target
PKG=app.collector.ua; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/assets"

# 1. fetch: one generated POM, one Maven run, transitive resolution off for the listed AARs
if [ ! -f "$T/aar-files/.done" ] || [ "$BASE/build/aars.txt" -nt "$T/aar-files/.done" ]; then
  rm -rf "$T/aar-files"
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v; do
      [ -n "$g" ] && echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < "$BASE/build/aars.txt"
    echo '<dependency><groupId>org.robolectric</groupId><artifactId>robolectric</artifactId><version>4.18.1</version></dependency>'
    echo '</dependencies></project>'; } > "$T/aar-pom.xml"
  mvn -q -f "$T/aar-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
    -DincludeTypes=aar -DoutputDirectory="$T/aar-files" -Dmdep.stripVersion=true -Dmdep.prependGroupId=true
  touch "$T/aar-files/.done"
fi

# 2. unzip each AAR; androidx.test ones (Robolectric's) are test-only
if [ ! -f "$T/aars/.done" ] || [ "$T/aar-files/.done" -nt "$T/aars/.done" ]; then
rm -rf "$T/aars" "$T/test-aars"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  case "$n" in androidx.test.*) d=$T/test-aars/$n ;; *) d=$T/aars/$n ;; esac
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
done
for d in aars:classes test-aars:test-classes; do
  for j in "$T/${d%%:*}"/*/classes.jar "$T/${d%%:*}"/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -n "$j" -x 'module-info.class' 'META-INF/versions/*' -d "$T/${d#*:}"
  done
done

# 3. aapt v1 cannot read some things aapt2 wrote into newer AARs' res/
find "$T/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$T/aars" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
touch "$T/aars/.done"
fi

# 4. link: app first, then libraries that override others, then the rest; an R class for each
#    library package that has resources
res=(-S "$BASE/src/main/res"); pkgs=()
FIRST="com.google.android.material.material androidx.appcompat.appcompat androidx.appcompat.appcompat-resources"
for a in $FIRST $(ls "$T/aars" | grep -vxF -f <(tr ' ' '\n' <<< "$FIRST")); do
  d=$T/aars/$a
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
GEN=$T/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${res[@]}" \
  -A "$T/assets" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" -J "$GEN" -F "$T/resources.ap_"
find "$GEN" -name '*.java' > "$T/r-sources.txt"
javac -nowarn -g:none --release 17 -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=$PKG
PROPS
