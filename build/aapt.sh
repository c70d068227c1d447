#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class path (test-only AARs on the test class path), and compiles the
# resources with Debian's aapt into target/resources.ap_ (read by Robolectric) and the libraries'
# R classes. The hand-written R.java stays the app's R: the build fails when aapt gives one of its
# names another id.
set -euo pipefail
export LC_ALL=C
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
x=$target/aar/x
rm -rf "$gen" "$x" "$target/gen-res"
mkdir -p "$gen" "$x" "$target/classes" "$target/test-classes" "$target/gen-res/values"

res=()
packages=()
for aar in "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$x/$name
    unzip -qo "$aar" -d "$dir"
    classes=$target/test-classes
    [ -f "$target/aar/main/$name.aar" ] && classes=$target/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ "$classes" = "$target/classes" ] || continue
    if [ -d "$dir/res" ]; then
        # aapt v1 does not read these aapt2 forms.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# Every @+id/ of the app and the libraries, declared up front: aapt v1 rejects forward @id/
# references and pinned ids that are not defined yet.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$x"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
        sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$target/gen-res/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" -S "$target/gen-res" "${res[@]}" \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra" | grep -v '^Invalid ID 0x00000000.$' || true
[ -f "$target/resources.ap_" ] || { echo "aapt made no resources.ap_" >&2; exit 1; }

# class.name=value for every int constant of an R.java
constants() {
    sed -nE 's/.*static final class ([a-z_]+).*/class \1/p; s/.*static final int ([A-Za-z0-9_]+) *= *(0x[0-9a-f]+);.*/\1=\2/p' "$1" |
        awk '$1 == "class" { c = $2; next } { print c "." $0 }' | sort -t= -k1,1
}
app=$gen/com/example/stationmeteo/R.java
wrong=$(join -t= <(constants "$base/src/main/java/com/example/stationmeteo/R.java") <(constants "$app") | awk -F= '$2 != $3')
if [ -n "$wrong" ]; then
    echo "R.java and aapt disagree (name=R.java's=aapt's):" >&2
    echo "$wrong" >&2
    exit 1
fi
rm "$app"
